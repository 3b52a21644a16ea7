/*
 * Outline provider that gives a view an oval spanning its current width and height.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Circular outline filling the view's bounds (kind 1, ThemeCircleLayout).
 */
public final class CircleOutlineProvider extends ViewOutlineProvider {
    /**
     * Stored only; getOutline draws the same oval whatever the kind.
     */
    public final int kind;

    public CircleOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // A non-square view gets an ellipse, not a circle.
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
