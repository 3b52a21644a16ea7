/*
 * Advances the loading view at each repeat of its animator. The next dot becomes active, its jump
 * restarts from fraction 0, and a redraw is requested.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.caldazo.walkr.theme.ThemeLoadingJumpView;

/**
 * Moves the jump of ThemeLoadingJumpView to the next dot on every repeat (kind 17).
 */
public final class JumpAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ThemeLoadingJumpView view;

    public JumpAnimatorListener(int kind, ThemeLoadingJumpView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // No bound is applied here, so any wrap back to the first dot must happen where the view
        // reads the index.
        view.activeIndex++;
        view.jumpFraction = 0.0f;
        // invalidate schedules a redraw, so the new index and fraction show on the next frame.
        view.invalidate();
    }
}
