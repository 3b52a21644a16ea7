/*
 * Wraps the WindowInsetsController taken from the window at construction. hide turns this code's
 * own bar bits into platform inset types. The light-bar setters update both the older system UI
 * flag and the controller's appearance.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * System bar control from API 30 through the window's WindowInsetsController.
 */
public class Api30WindowStyle extends WindowHelperBase {
    public final WindowInsetsController controller;

    public Api30WindowStyle(Window window, ViewWrapper wrapper) {
        super(window, wrapper);
        this.controller = window.getInsetsController();
    }

    @Override
    public void setShowBarsBySwipe() {
        // Bars hidden by hide come back briefly on a swipe from the edge, then hide again.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public void hide(int types) {
        // Bits 1, 2, 4 and 8 select the status bar, navigation bar, caption bar and IME. Types 3
        // hides both system bars, and 0 hides nothing.
        int platformTypes = 0;
        if ((types & 1) != 0) {
            platformTypes |= WindowInsets.Type.statusBars();
        }
        if ((types & 2) != 0) {
            platformTypes |= WindowInsets.Type.navigationBars();
        }
        if ((types & 4) != 0) {
            platformTypes |= WindowInsets.Type.captionBar();
        }
        if ((types & 8) != 0) {
            platformTypes |= WindowInsets.Type.ime();
        }
        controller.hide(platformTypes);
    }

    @Override
    public void setLightStatusBar(boolean light) {
        // The system UI flag is kept in step, or it overrides the appearance on API 30.
        if (light) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The second argument is the mask, so only the status bit changes: false clears it and
        // leaves the navigation bar's appearance alone.
        controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void setLightNavigationBar(boolean light) {
        if (light) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
