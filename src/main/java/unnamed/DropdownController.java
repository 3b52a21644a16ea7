/*
 * Abstract end-icon controller that holds its dropdown and a popupShowing flag; subclasses show
 * the icon state through setPopupShowing.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

/**
 * The end icon of an exposed dropdown field (Material DropdownMenuEndIconDelegate). RunnableTask
 * case 7 makes its checked state and popupShowing follow the dropdown's popup.
 */
public abstract class DropdownController {
    public final AutoCompleteTextView dropdown;
    /**
     * A plain field, written from outside; nothing here keeps it in step with setPopupShowing.
     */
    public boolean popupShowing;

    protected DropdownController(AutoCompleteTextView dropdown) {
        this.dropdown = dropdown;
    }

    /** Shows the end icon checked (popup open) or not. */
    public abstract void setPopupShowing(boolean showing);
}
