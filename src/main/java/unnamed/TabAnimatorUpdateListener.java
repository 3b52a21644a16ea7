/*
 * Asks for a redraw of the tab view on every animator frame; drawing uses whatever state the view
 * holds at that time.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Frame callback of the tab layouts' switch animator (kind 6: HomeTabColorLayout, 7:
 * HomeTabGrayLayout, 12: ScrollTabLayout). The layouts build that animator but never start it
 * and keep no per-frame work, so a frame only redraws the tab view.
 */
public final class TabAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public TabAnimatorUpdateListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // invalidate only schedules a draw, so frames that arrive before the next draw pass lead
        // to one redraw.
        view.invalidate();
    }
}
