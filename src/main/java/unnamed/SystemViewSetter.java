package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Edge-to-edge set-up of an activity window for one range of API levels: transparent or scrim
 * system bars drawn over the content, with light or dark bar icons.
 */
public abstract class SystemViewSetter {
    /**
     * statusBarStyle and navigationBarStyle hold the light and the dark scrim.
     */
    public abstract void applySystemBars(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    /**
     * Lets the window draw into the display cutout; nothing to do below API 28.
     */
    public void adjustLayoutInDisplayCutoutMode(Window window) {
    }
}
