package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Edge-to-edge set-up for API 26 and 27: both bars get their scrim and icon style.
 */
public class Api26BarsHelper extends SystemViewSetter {
    @Override
    public void applySystemBars(SizePair statusBarStyle, SizePair navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowApiHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarIsDark ? statusBarStyle.height : statusBarStyle.width);
        window.setNavigationBarColor(navigationBarIsDark ? navigationBarStyle.height : navigationBarStyle.width);
        EdgeToEdgeWindowHelper controller = new EdgeToEdgeWindowHelper(window, new ViewWrapper(view));
        controller.setLightStatusBar(!statusBarIsDark);
        controller.setEdgeToEdgeEnabled(!navigationBarIsDark);
    }
}
