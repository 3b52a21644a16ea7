/*
 * Changes only the cutout mode. ALWAYS also admits long-edge cutouts, which SHORT_EDGES does not.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Edge-to-edge set-up from API 30: as API 29, and the window extends into every cutout.
 */
public class Api30BarsHelper extends Api29BarsHelper {
    @Override
    public void adjustLayoutInDisplayCutoutMode(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
