/*
 * Lists what the settling step needs from a swipeable list item: its drag helper, its state, a way
 * to apply the final state and a way to post work to the view.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * A list item that settles into a swipe state by dragging (Material ListItemLayout); RunnableTask
 * case 11 drives its settling.
 */
public interface SwipeRevealLayout {
    /** The drag helper, or null before the first drag. */
    ViewDragHelper getDragHelper();

    /** The current swipe state; 2 means settling. */
    int getDragState();

    /** Applies the settled state and position. */
    void setStateInternal(int state, int position);

    /**
     * Same signature as View.post, so any View subclass already provides it.
     */
    boolean post(Runnable action);
}
