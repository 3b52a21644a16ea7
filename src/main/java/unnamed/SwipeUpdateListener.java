/*
 * Turns each animator frame into a translation of a SwipeLayout through setOffsetX or setOffsetY.
 * The kind fixed at construction picks the axis and how target is cast.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.caldazo.walkr.growth.GrowthAppActivity;

/**
 * Frame update of a slide animation: the animated value (1 fully in, 0 fully out) times the
 * direction and the layout size becomes the offset. Kind 0 slides a swipe screen along X, 1 along
 * Y, 2 slides the growth screen down.
 */
public final class SwipeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int direction;
    public final int kind;

    public SwipeUpdateListener(Object target, int direction, int kind) {
        this.target = target;
        this.direction = direction;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        switch (kind) {
            case 0: {
                SwipeLayout layout = ((SwipeBaseActivity) target).swipeLayout;
                // Example with direction 1, width 1080 and value 0.5: the offset is 540, so
                // setOffsetX gives translation 540 and half the screen is in view.
                layout.setOffsetX(direction, (int) (direction * layout.getWidth() * value));
                return;
            }
            case 1: {
                SwipeLayout layout = ((SwipeBaseActivity) target).swipeLayout;
                layout.setOffsetY(direction, (int) (direction * layout.getHeight() * value));
                return;
            }
            // Any kind other than 0 and 1 lands here, and target must then be a GrowthAppActivity.
            default: {
                // The growth list always slides down, whatever the direction.
                SwipeLayout layout = (SwipeLayout) ((GrowthAppActivity) target).overlayHolder.getValue();
                // At value 0 the translation equals the height, so the layout sits one full height
                // below its place; at value 1 it is 0.
                layout.setOffsetY(1, (int) (layout.getHeight() * value));
            }
        }
    }
}
