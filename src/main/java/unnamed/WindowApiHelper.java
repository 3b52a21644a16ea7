/*
 * Static wrappers over Window, so every screen shares one code path for edge-to-edge layout and
 * the bars' contrast scrims.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Window calls of the edge-to-edge set-up; the contrast calls need API 29.
 */
public final class WindowApiHelper {
    private WindowApiHelper() {
    }

    /**
     * With fits false the content is laid out behind the status and navigation bars.
     */
    @SuppressWarnings("deprecation")
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
            return;
        }
        // These three flags lay the content out under both bars while keeping the insets stable;
        // fits true clears only them and fits false sets only them, leaving every other visibility
        // flag as it was.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(fits ? visibility & ~flags : visibility | flags);
    }

    /**
     * No system scrim behind a transparent status bar.
     */
    public static void prepareWindow(Window window) {
        // This and the two methods below call the API 29 Window methods directly, with no version
        // branch, so callers must already be on API 29 or higher.
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * The system keeps a transparent navigation bar readable with a scrim.
     */
    public static void resetWindow(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    /**
     * No system scrim over the navigation bar, so the screen's own bar colour shows.
     */
    public static void configure(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
