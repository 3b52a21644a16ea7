/*
 * Applies edge-to-edge window colours, picking the status bar scrim by darkness and always the
 * dark scrim for the navigation bar.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Edge-to-edge set-up for API 23 to 25, where only the status bar icons can be dark.
 */
public class DefaultBarsHelper extends SystemViewSetter {
    @Override
    public void applySystemBars(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Lets the content draw behind the system bars.
        WindowApiHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarIsDark ? statusBarStyle.darkScrim : statusBarStyle.lightScrim);
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        // Dark icons are requested only on a light status bar, so the icons contrast with the bar.
        new WindowHelperBase(window, new ViewWrapper(view)).setLightStatusBar(!statusBarIsDark);
    }
}
