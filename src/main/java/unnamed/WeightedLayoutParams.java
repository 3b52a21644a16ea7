/*
 * Framework layout parameters extended with span, position, weight and expansion fields for layout
 * code to set and read. Both constructors only forward width and height, or XML attributes, to the
 * superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.LayoutParams {
    public boolean fullSpan;

    public int index;

    public float weight;

    public boolean expanded;

    public WeightedLayoutParams(int w, int h) {
        super(w, h);
    }

    public WeightedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
