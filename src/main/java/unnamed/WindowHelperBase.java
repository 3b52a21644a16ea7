/*
 * Every change goes through setSystemUiFlag or clearSystemUiFlag, which read the decor view's
 * current flags and set or clear only the given bits, so calls add up instead of overwriting one
 * another. Together with hide, the sticky flag from setShowBarsBySwipe decides how hidden bars
 * return.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Controls a window's system bars through the decor view's system UI flags (API 23 to 25; the
 * subclasses cover the later levels): hiding bars, showing them by swipe, and the icon style.
 */
public class WindowHelperBase {
    public final Window window;
    public final ViewWrapper wrapper;

    public WindowHelperBase(Window window, ViewWrapper wrapper) {
        this.window = window;
        this.wrapper = wrapper;
    }

    public final void setSystemUiFlag(int flag) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    public final void clearSystemUiFlag(int flag) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }

    /**
     * Hidden bars come back for a while on a swipe from the edge (immersive sticky).
     */
    public void setShowBarsBySwipe() {
        // IMMERSIVE and IMMERSIVE_STICKY are alternatives, so the plain one is cleared first to
        // leave only the sticky behaviour.
        clearSystemUiFlag(View.SYSTEM_UI_FLAG_IMMERSIVE);
        setSystemUiFlag(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Hides the bars of the types mask: 1 status bars, 2 navigation bars, 8 the soft keyboard.
     */
    public void hide(int types) {
        // types is checked bit by bit: 3 hides status and navigation bars, 9 hides the status bar
        // and the keyboard, and other bits such as 4 are ignored.
        if ((types & 1) != 0) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if ((types & 2) != 0) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        if ((types & 8) != 0) {
            wrapper.hide();
        }
    }

    /**
     * Dark status bar icons on a light status bar when light is true.
     */
    public void setLightStatusBar(boolean light) {
        if (light) {
            // The light-status flag takes effect only when the window draws the bar background
            // itself and the status bar is not translucent, hence these two window flag changes
            // first.
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Turning light off only clears the icon flag; the window flags set in the other
            // branch stay as they are.
            clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Dark navigation bar icons when light is true; below API 26 the icons cannot change.
     */
    public void setLightNavigationBar(boolean light) {
    }
}
