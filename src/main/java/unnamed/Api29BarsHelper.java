/*
 * Lays the window out edge-to-edge with transparent status and navigation bars, then sets light or
 * dark bar icons through a window style helper chosen by SDK level. The steps run in a fixed
 * order: turn off fitting to system windows, clear the bar colors, call prepareWindow and
 * resetWindow, then apply the icon style. The two SystemBarStyle arguments are only null-checked
 * here.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class Api29BarsHelper extends Api28BarsHelper {
    @Override
    public void applySystemBars(
            SystemBarStyle statusBarStyle,
            SystemBarStyle navigationBarStyle,
            Window window,
            View rootView,
            boolean isDarkStatusBar,
            boolean isDarkNavBar
    ) {
        // Calling getClass() on a null argument throws NullPointerException, so a null style,
        // window or view fails here before the window is touched.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();

        window.getClass();
        rootView.getClass();

        // The content is laid out behind the bars; the icon style is applied at the end.
        WindowApiHelper.setDecorFitsSystemWindows(window, false);

        // Transparent system bars
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        WindowApiHelper.prepareWindow(window);
        WindowApiHelper.resetWindow(window);

        ViewWrapper viewWrapper = new ViewWrapper(rootView);

        WindowHelperBase insetsController;
        // The helper is chosen newest-first: SDK 35 and up uses Api35WindowStyle, 30 to 34 uses
        // Api30WindowStyle, 26 to 29 uses Api26WindowStyle, and anything older uses the base
        // helper.
        if (Build.VERSION.SDK_INT >= 35) {
            insetsController = new Api35WindowStyle(window, viewWrapper);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsController = new Api30WindowStyle(window, viewWrapper);
        } else if (Build.VERSION.SDK_INT >= 26) {
            insetsController = new Api26WindowStyle(window, viewWrapper);
        } else {
            insetsController = new WindowHelperBase(window, viewWrapper);
        }

        // Set icon colors based on theme
        insetsController.setLightStatusBar(!isDarkStatusBar);
        insetsController.setLightNavigationBar(!isDarkNavBar);
    }
}
