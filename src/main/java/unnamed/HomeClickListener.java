/*
 * Dispatches the home-screen buttons by the mode fixed at construction. Each branch starts an
 * activity from the home activity. Any mode other than 0 or 1 takes the default branch, so an
 * unknown value opens the colour-temperature screen.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.caldazo.dark.activity.HomeActivity;
import com.caldazo.dark.activity.SettingActivity;
import com.caldazo.dark.activity.TemperatureActivity;

/**
 * Click listener of the home screen buttons; mode 0 asks the system to exempt the app from battery
 * optimisation (or opens the optimisation list where that request is not offered), 1 opens
 * Settings, 2 opens the colour-temperature explainer.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int mode;

    public HomeClickListener(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                try {
                    // The package: URI tells the system which app the exemption request is for.
                    activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Fallback for devices that cannot handle the direct request: it opens the
                    // general list, where the user picks the app. This second start is not
                    // guarded, so a missing handler here propagates the exception.
                    activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                }
                return;
            case 1:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            // Reached for mode 2 and for every other value outside 0 and 1.
            default:
                activity.startActivity(new Intent(activity, TemperatureActivity.class));
        }
    }
}
