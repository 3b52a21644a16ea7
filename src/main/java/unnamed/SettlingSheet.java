/*
 * Gives the settling step what it reads and changes on a side sheet: its drag helper, its current
 * state and a setter for that state.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * A sheet that settles into a state by dragging (Material SideSheetBehavior); RunnableTask case 24
 * drives its settling.
 */
public interface SettlingSheet {
    /** The drag helper, or null before the sheet is laid out. */
    ViewDragHelper getDragHelper();

    /** The current state; 2 means settling. */
    int getState();

    void setStateInternal(int state);
}
