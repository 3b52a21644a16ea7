/*
 * Drives one frame of the settle animation per update: it interpolates the window position
 * linearly, moves the anchor on the final frame and then updates the window layout.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.caldazo.walkr.view.FloatingView;

/**
 * Settle animation of a FloatingView after a drag: the animated value runs from 0 to 100 and moves
 * the window from the drop point (fromX, fromY) to (toX, toY); at 100 the end point becomes the
 * anchor.
 */
public final class MoveAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int fromX;
    public final int toX;
    public final int fromY;
    public final int toY;
    public final FloatingView view;

    public MoveAnimatorListener(int fromX, int toX, int fromY, int toY, FloatingView view) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must hand out Float values from 0 to 100. With fromX 100, toX 300 and a
        // value of 50, progress is 0.5 and x becomes 100 + 200 * 0.5 = 200.
        float progress = (Float) animation.getAnimatedValue() / 100.0f;
        view.windowParams.x = fromX + MathUtils.roundToInt((toX - fromX) * progress);
        view.windowParams.y = fromY + MathUtils.roundToInt((toY - fromY) * progress);
        // The anchor moves only on the last frame, so an animation cancelled midway leaves the old
        // anchor in place.
        if (progress >= 1.0f) {
            view.anchorParams.x = toX;
            view.anchorParams.y = toY;
        }
        view.updateWindowLayout();
    }
}
