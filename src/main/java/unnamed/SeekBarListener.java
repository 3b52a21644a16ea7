/*
 * Reacts to seek bar drags in one of three modes chosen at construction, and the expected type of
 * the target depends on the mode. Modes 0 and 1 save progress as a brightness or color alpha
 * preference and refresh the filter. When a drag starts in those modes, it either asks for overlay
 * permission or switches the filter on. Any other mode forwards progress to a PopValue listener.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.caldazo.dark.R$string;
import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.walkr.dialog.DialogMessage;
import com.caldazo.walkr.popup.PopValue;


public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // 0: brightness alpha, 1: color alpha, otherwise a PopValue
    public final int mode;
    /**
     * Must be a HomeActivity for modes 0 and 1 and a PopValue for any other mode, or the casts
     * below throw ClassCastException.
     */
    public final KeyEvent.Callback target;

    public SeekBarListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.mode) {
            case 0: {
                seekBar.getClass();
                SharedPreferences preferences = PreferenceHolder.preferences;
                // Without preferences the value is not saved, but the refresh below still runs.
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("key_brightness_alpha", i);
                    editor.apply();
                }
                FilterController.refresh();
                return;
            }
            case 1: {
                seekBar.getClass();
                SharedPreferences preferences = PreferenceHolder.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("key_color_alpha", i);
                    editor.apply();
                }
                FilterController.refresh();
                return;
            }
            default:
                PopValue popValue = (PopValue) this.target;
                seekBar.getClass();
                int progress = i;
                // Below API 26, progress is offset by the minimum and clamped. For example, with
                // min 10 and max 50, i 5 sends 15 and i 45 sends 50 instead of 55. From API 26,
                // the raw progress is sent unchanged.
                if (Build.VERSION.SDK_INT < 26) {
                    progress = MathUtils.clamp(i + popValue.getMin(), popValue.getMin(), popValue.getMax());
                }
                popValue.getListener().invoke(progress);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // Without overlay permission, a message dialog with an OverlayPermissionCallback
                // is shown, and the filter is not enabled on this touch.
                if (!Settings.canDrawOverlays(homeActivity)) {
                    DialogMessage message = new DialogMessage(homeActivity.getString(R$string.permission_floating_content), 5);
                    message.callback = new OverlayPermissionCallback(homeActivity, message, 22);
                    message.show(homeActivity);
                    return;
                } else {
                    HomeViewModel viewModel = homeActivity.viewModel;
                    if (viewModel != null) {
                        viewModel.enabled.postValue(Boolean.TRUE);
                        return;
                    } else {
                        // If throwUninitialized returns, throw null still raises
                        // NullPointerException, so this branch never falls through.
                        Checks.throwUninitialized("vm");
                        throw null;
                    }
                }
            case 1:
                HomeActivity homeActivity2 = (HomeActivity) this.target;
                if (!Settings.canDrawOverlays(homeActivity2)) {
                    DialogMessage message2 = new DialogMessage(homeActivity2.getString(R$string.permission_floating_content), 5);
                    message2.callback = new OverlayPermissionCallback(homeActivity2, message2, 22);
                    message2.show(homeActivity2);
                    return;
                } else {
                    HomeViewModel viewModel2 = homeActivity2.viewModel;
                    if (viewModel2 != null) {
                        viewModel2.enabled.postValue(Boolean.TRUE);
                        return;
                    } else {
                        Checks.throwUninitialized("vm");
                        throw null;
                    }
                }
            default:
                seekBar.getClass();
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Ending a drag does nothing in any mode, because saving and forwarding already happen on
        // each progress change.
        switch (this.mode) {
            case 0:
            case 1:
                break;
            default:
                seekBar.getClass();
                break;
        }
    }
}
