/*
 * Redraws the tab view when the animator ends, so it is drawn in its final state after the last
 * frame.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the tab layouts' switch animator (kind 0: HomeTabColorLayout, 1: HomeTabGrayLayout, 2:
 * ScrollTabLayout). As with TabAnimatorUpdateListener, the animator is never started in the first
 * commit; its end only redraws the tab view.
 */
public final class TabAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public TabAnimatorListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The same for every kind; kind only tells apart the layouts that created the listener.
        view.invalidate();
    }
}
