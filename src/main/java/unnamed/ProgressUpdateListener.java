/*
 * One listener class serves two animators, chosen by kind. target is cast to the view type that
 * kind expects, so a wrong pairing throws ClassCastException on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.caldazo.walkr.theme.ThemeLoadingJumpView;
import com.caldazo.walkr.theme.ThemeProgressbar;

/**
 * Animator frame callbacks of the theme views: kind 17 lifts the active dot of
 * ThemeLoadingJumpView by the animated fraction, kind 18 re-lays out and redraws ThemeProgressbar.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ProgressUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every kind other than 17 takes the progress bar branch.
        if (kind == 17) {
            ThemeLoadingJumpView view = (ThemeLoadingJumpView) target;
            view.jumpFraction = (Float) animation.getAnimatedValue();
            view.invalidate();
        } else {
            ThemeProgressbar bar = (ThemeProgressbar) target;
            // A bar with width 0 has not been laid out yet, so its bounds are not recomputed until
            // it has a size.
            if (bar.getWidth() != 0) {
                bar.updateBounds();
                bar.invalidate();
            }
        }
    }
}
