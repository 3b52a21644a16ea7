/*
 * Holds one time-picker field's invalid flag and its two views, and forwards the checked state to
 * its chip.
 */
package unnamed;

import android.view.View;
import android.widget.Checkable;

/**
 * One field of the time picker's text input mode (Material ChipTextInputComboView): invalid is
 * set while the field holds an invalid value, textInput is its text input and chip its chip.
 */
public final class ChipTextInputComboView {
    public boolean invalid;
    public View textInput;
    public View chip;

    public void setChecked(boolean checked) {
        // A chip that is null or not Checkable is left untouched, so the call does nothing then.
        if (chip instanceof Checkable) {
            ((Checkable) chip).setChecked(checked);
        }
    }
}
