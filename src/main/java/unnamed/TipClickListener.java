/*
 * Builds one system-settings intent per kind, always aimed at this app's package, and starts it
 * from the tip activity.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.caldazo.walkr.notification.NotificationTipActivity;

/**
 * Clicks of the notification tips; kind 0 asks to ignore battery optimisation, 1 opens the app's
 * notification settings, 2 marks auto start as done and opens the app's system settings page,
 * where auto start is allowed.
 */
public final class TipClickListener implements View.OnClickListener {
    public final NotificationTipActivity activity;
    public final int kind;

    public TipClickListener(NotificationTipActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String packageName = activity.getPackageName();
        Intent intent;
        switch (kind) {
            case 0:
                // The package: URI names this app as the one to leave out of battery optimisation.
                intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + packageName));
                break;
            case 1:
                // The per-app notification settings action needs API 26; older devices get the app
                // details page instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    // This action takes the package as an extra, not as a URI.
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
                }
                break;
            default: {
                SharedPreferences preferences = PreferenceHolder.preferences;
                // The flag is written before the settings page opens, so it counts as done even if
                // nothing is changed there; with null preferences it is not stored at all.
                if (preferences != null) {
                    preferences.edit().putBoolean("key_auto_start", true).apply();
                }
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
            }
        }
        // If no activity handles the intent, startActivity throws ActivityNotFoundException, which
        // is not caught here.
        activity.startActivity(intent);
    }
}
