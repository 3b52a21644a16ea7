/*
 * One-method contract through which a carousel view's scrolling is switched back on.
 */
package unnamed;

/**
 * A carousel view whose scrolling RunnableTask case 4 turns back on.
 */
public interface CarouselHolder {
    void setScrollEnabled(boolean enabled);
}
