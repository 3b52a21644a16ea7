/*
 * Keeps hide and the swipe behaviour from Api30WindowStyle and replaces the two light-bar setters
 * with versions that skip the system UI flag step.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * System bar control from API 35: the bar appearance goes through the WindowInsetsController
 * alone.
 */
public final class Api35WindowStyle extends Api30WindowStyle {
    public Api35WindowStyle(Window window, ViewWrapper wrapper) {
        super(window, wrapper);
    }

    @Override
    public void setLightStatusBar(boolean light) {
        controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void setLightNavigationBar(boolean light) {
        // As in the parent, the mask limits the change to the navigation bit.
        controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
