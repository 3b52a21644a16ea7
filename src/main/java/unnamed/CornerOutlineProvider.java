/*
 * Outline provider whose kind selects which theme layout's corner shape is applied; layout must be
 * the type that kind expects, or the cast throws a ClassCastException.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.caldazo.walkr.theme.ThemeCornerLayout;
import com.caldazo.walkr.theme.ThemeRectLinearLayout;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

/**
 * Rounded outlines of the theme layouts: kind 3 gives ThemeCornerLayout its per-corner path, kinds
 * 4 and 5 give ThemeRectLinearLayout and ThemeRectRelativeLayout a rounded rectangle of their
 * radius.
 */
public final class CornerOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    /**
     * Cast in getOutline according to kind: ThemeCornerLayout for 3, ThemeRectLinearLayout for 4,
     * ThemeRectRelativeLayout for any other kind.
     */
    public final View layout;

    public CornerOutlineProvider(int kind, View layout) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        switch (kind) {
            case 3: {
                ThemeCornerLayout cornerLayout = (ThemeCornerLayout) layout;
                Path path = ThemeCornerLayout.outlinePathOf(cornerLayout);
                // The layout's path object is reset first, so shapes from earlier outline passes
                // don't pile up in it.
                path.reset();
                // radii holds a value for each corner, so the corners can differ, unlike the
                // single radius of the other kinds.
                path.addRoundRect(0.0f, 0.0f, view.getWidth(), view.getHeight(), cornerLayout.radii, Path.Direction.CW);
                outline.setPath(path);
                return;
            }
            case 4:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((ThemeRectLinearLayout) layout).getRadius());
                return;
            // Any kind other than 3 or 4 lands here and is treated as a ThemeRectRelativeLayout.
            default:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((ThemeRectRelativeLayout) layout).getRadius());
        }
    }
}
