/*
 * Turns off the decor's fitting to system windows, colours each bar with its style's dark or light
 * scrim, and sets the icon style to match, so a dark bar gets light icons.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Edge-to-edge set-up for API 26 and 27: both bars get their scrim and icon style.
 */
public class Api26BarsHelper extends SystemViewSetter {
    @Override
    public void applySystemBars(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowApiHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarIsDark ? statusBarStyle.darkScrim : statusBarStyle.lightScrim);
        window.setNavigationBarColor(navigationBarIsDark ? navigationBarStyle.darkScrim : navigationBarStyle.lightScrim);
        Api26WindowStyle controller = new Api26WindowStyle(window, new ViewWrapper(view));
        // With statusBarIsDark true, the dark scrim is used and the light flag is cleared.
        controller.setLightStatusBar(!statusBarIsDark);
        controller.setLightNavigationBar(!navigationBarIsDark);
    }
}
