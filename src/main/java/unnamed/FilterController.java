/*
 * Static controller whose refresh shows, recolours or hides one shared overlay view, according to
 * the filter switch and the overlay permission.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.caldazo.dark.DarkApplication;
import com.caldazo.dark.widget.MoonFloatView;

/**
 * Owner of the filter overlay: adds the MoonFloatView to the window manager (with the view's own
 * layout params) while the filter is on and overlay permission is granted, recolours it on
 * every refresh, and removes it otherwise.
 */
public final class FilterController {
    /**
     * Created on the first show and kept after removal, so later refreshes reuse the same view.
     */
    public static MoonFloatView floatView;

    private FilterController() {
    }

    public static void refresh() {
        Context context = DarkApplication.instance;
        MoonFloatView view = floatView;
        // Both conditions are checked on every refresh, so once the permission is revoked the next
        // refresh removes the overlay.
        if (ThemeRegistry.enabled && Settings.canDrawOverlays(context)) {
            if (view == null) {
                view = new MoonFloatView(context);
                // From API 31 touches pass through an overlay window only up to this opacity.
                if (Build.VERSION.SDK_INT >= 31) {
                    view.layoutParams.alpha = 0.8f;
                }
                floatView = view;
            }
            // Colours are reapplied on every refresh, even when the view is already shown.
            view.applyColors();
            // The visible flag keeps the same view from being added to the window manager twice.
            if (!view.visible) {
                view.windowManager.addView(view, view.layoutParams);
                view.visible = true;
            }
        } else if (view != null && view.visible) {
            // Removal happens only for a view that was added, and the view stays cached in
            // floatView.
            view.windowManager.removeView(view);
            view.visible = false;
        }
    }
}
