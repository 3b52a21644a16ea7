/*
 * Changes only the cutout step; the bar colours and icons come unchanged from Api26BarsHelper.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Edge-to-edge set-up for API 28: as API 26, and the window extends into short-edge cutouts.
 */
public class Api28BarsHelper extends Api26BarsHelper {
    @Override
    public void adjustLayoutInDisplayCutoutMode(Window window) {
        // Covers short-edge cutouts in either orientation.
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
