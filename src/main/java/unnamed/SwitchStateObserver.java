/*
 * Puts each new value on the home switch, the view-model side of the link between the switch and
 * HomeViewModel.enabled.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.walkr.theme.ThemeSwitch;

/**
 * Observer of HomeViewModel.enabled (mode 1): puts the value on the home switch, whose listener
 * then turns the filter on or off when the state changes.
 */
public final class SwitchStateObserver implements Observer<Boolean> {
    public final ThemeSwitch switchButton;
    public final HomeActivity activity;
    public final int mode;

    public SwitchStateObserver(ThemeSwitch switchButton, HomeActivity activity, int mode) {
        this.switchButton = switchButton;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(Boolean value) {
        // setChecked takes a primitive, so the Boolean is unboxed and a null value throws
        // NullPointerException.
        switchButton.setChecked(value);
    }
}
