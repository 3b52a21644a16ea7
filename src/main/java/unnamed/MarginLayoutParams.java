/*
 * Layout parameters with margins that add a gravity, which defaults to 0, and an index slot.
 * Constructors forward to the framework, and only the copy constructor from this class carries
 * gravity across.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;
    public int index;

    public MarginLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * Only gravity is copied beyond the framework margins and size, so index starts at 0 in the
     * copy.
     */
    public MarginLayoutParams(MarginLayoutParams source) {
        super(source);
        this.gravity = source.gravity;
    }

    public MarginLayoutParams(int width, int height) {
        super(width, height);
    }

    public MarginLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
