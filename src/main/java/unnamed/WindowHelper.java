/*
 * Edits the given LayoutParams in place; the change takes effect only when the caller adds or
 * updates the window with them.
 */
package unnamed;

import android.view.WindowManager;

/**
 * Window layout helpers of the filter overlay.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    /**
     * Lets the overlay extend into the display cutout (API 28 and up).
     */
    public static void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
