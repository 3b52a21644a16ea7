/*
 * Positions all of its content by translation rather than by layout, so sliding never causes a
 * relayout.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Full-window layout that carries a swipe screen. The offsets slide it along X or Y: offset is
 * the part shown, direction * size when fully in and 0 when fully out on the direction's side.
 */
public final class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context, Object owner) {
        super(context);
    }

    public final void setOffsetX(int direction, int offset) {
        // Example with direction 1 and width 1080: offset 1080 gives translation 0 (fully in), and
        // offset 0 gives 1080 (a full width to the right). Direction -1 mirrors this to the left.
        setTranslationX(direction * getWidth() - offset);
    }

    public final void setOffsetY(int direction, int offset) {
        setTranslationY(direction * getHeight() - offset);
    }
}
