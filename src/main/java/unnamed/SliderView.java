/*
 * Lets the reset step clear the thumb and redraw through one interface, without tying it to a
 * concrete slider class.
 */
package unnamed;

/**
 * A slider whose active thumb can be reset (Material BaseSlider); RunnableTask case 2 clears it
 * with index -1 and redraws.
 */
public interface SliderView {
    void setActiveThumbIndex(int index);

    void invalidate();
}
