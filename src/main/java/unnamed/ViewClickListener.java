/*
 * Each instance is fixed to one kind at construction and casts target to the type that kind needs,
 * so a kind paired with the wrong target throws ClassCastException on the first click. Only kinds
 * 1, 3, 7, 9, 13 and 14 are handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import com.caldazo.walkr.dialog.DialogBase;
import com.caldazo.walkr.growth.GrowthAppActivity;
import com.caldazo.walkr.popup.PopBase;

/**
 * Click listeners of the walkr screens, merged into one class; kind picks the action and the type
 * of target.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // DialogTimeInput positive button.
                ((DialogBase) target).dismiss();
                return;
            case 3:
                // GrowthAppActivity: a tap on the background slides the list out.
                ((GrowthAppActivity) target).animateOut(0);
                return;
            case 7: {
                // NotificationBatteryActivity: opens the system battery-optimisation list.
                ((Activity) target).startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                return;
            }
            case 9:
                // PopBase: a tap on the scrim outside the card closes the popup.
                ((PopBase) target).dismiss();
                return;
            case 13: {
                // ThemeColorViewHolder: a swatch tap saves its UI colour, applies it to every open
                // screen and checks the swatch.
                ThemeColorViewHolder row = (ThemeColorViewHolder) target;
                // A view that matches none of the first five fields is taken as orange, so this
                // chain relies on the listener being set only on the six swatches.
                String theme;
                if (view == row.themePurple) {
                    theme = "theme_purple";
                } else if (view == row.themeGreen) {
                    theme = "theme_green";
                } else if (view == row.themeBlue) {
                    theme = "theme_blue";
                } else if (view == row.themeYellow) {
                    theme = "theme_yellow";
                } else if (view == row.themeRed) {
                    theme = "theme_red";
                } else {
                    theme = "theme_orange";
                }
                SharedPreferences prefs = PreferenceHolder.preferences;
                if (prefs != null) {
                    // Saved under KEY_THEME, a different key from ThemeSaver's filter theme key,
                    // so the UI colour and the filter theme are stored separately.
                    prefs.edit().putString("KEY_THEME", theme).apply();
                }
                // The write comes before applyTheme; with null preferences nothing is stored, yet
                // the swatch below is still checked.
                ThemeManager.applyTheme();
                // Checks the tapped swatch at once instead of waiting for the next bind.
                row.selectTheme(theme);
                return;
            }
            case 14:
                // SwipeBaseActivity back button: slides the screen out and finishes it.
                ((SwipeBaseActivity) target).startExitAnimation(1);
                return;
            default:
                // A kind without a case fails with its number in the message instead of ignoring
                // the click.
                throw new IllegalStateException("ViewClickListener kind " + kind);
        }
    }
}
