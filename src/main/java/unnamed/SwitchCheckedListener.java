/*
 * Reacts to the home switch by updating the global filter state and every place that shows it. The
 * overlay permission is checked first; without it the rest still runs, with the state forced to
 * off.
 */
package unnamed;

import android.provider.Settings;
import android.widget.CompoundButton;

import com.caldazo.dark.R$string;
import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.walkr.dialog.DialogMessage;
import com.caldazo.walkr.theme.ThemeSwitch;

/**
 * The home switch (mode 0): turning it on without overlay permission asks for the permission and
 * turns the switch back off. The resulting filter state is set, saved, shown on the overlay and
 * the widgets, and passed to the view model.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;
    public final ThemeSwitch switchButton;
    public final int mode;

    public SwitchCheckedListener(HomeActivity activity, ThemeSwitch switchButton, int mode) {
        this.activity = activity;
        this.switchButton = switchButton;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only turning on needs the permission; turning off always goes straight through.
        if (isChecked && !Settings.canDrawOverlays(activity)) {
            DialogMessage dialog = new DialogMessage(activity.getString(R$string.permission_floating_content), 5);
            dialog.callback = new OverlayPermissionCallback(activity, dialog, 22);
            dialog.show(activity);
            // The switch does not call this listener again from inside it, so the off state
            // is applied below.
            switchButton.setChecked(false);
            // The local is reset too, so the stored, saved and shown state all read off while the
            // permission dialog is open.
            isChecked = false;
        }
        // ThemeSaver.save reads this field, so it has to be written before the save.
        ThemeRegistry.enabled = isChecked;
        ThemeSaver.save();
        FilterController.refresh();
        WidgetFilterUpdater.updateAllWidgets(activity);
        HomeViewModel viewModel = activity.viewModel;
        // A null viewModel ends in an exception, after the filter state has already been written
        // and saved.
        if (viewModel == null) {
            Checks.throwUninitialized("vm");
            throw null;
        }
        // Keeps the view model in step with the switch, including the forced off when the
        // permission is missing.
        viewModel.enabled.setValue(isChecked);
    }
}
