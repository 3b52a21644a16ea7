/*
 * An overscroll effect that ignores all its arguments and returns the inherited axis flag.
 */
package unnamed;

import android.view.View;

public final class OverscrollEffect extends OverscrollBase {
    @Override
    public final boolean applyEffect(float overscrollDistancePx, long currentTime, ContentInfoWrapper face, View view) {
        return this.axis;
    }
}
