package unnamed;

import android.view.View;
import android.widget.Checkable;

/**
 * One field of the time picker's text input mode (Material ChipTextInputComboView), in the field
 * names ClickDispatcher reads: m is set while the field holds an invalid value, h is its text input
 * and f its chip.
 */
public final class ChipTextInputComboView {
    public boolean m;
    public View h;
    public View f;

    public void setChecked(boolean checked) {
        if (f instanceof Checkable) {
            ((Checkable) f).setChecked(checked);
        }
    }
}
