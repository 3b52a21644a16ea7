/*
 * An animator listener with two behaviours chosen by constructor. Mode 0 swaps visibility between
 * two views around an animation. Mode 1 records an AnimationHost's running animator and state,
 * then resets them and finishes an optional FAB animation at the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 1 for the AnimationHost constructor and 0 for the two-view constructor, and onAnimationStart
     * and onAnimationEnd branch on it.
     */
    public final int mode;
    public final boolean visible;
    public final Object target;
    public final Object secondary;

    public VisibilityAnimatorListener(AnimationHost animationHost, boolean shouldAnimate, ActionModeCallback animationState) {
        mode = 1;
        this.target = animationHost;
        this.visible = shouldAnimate;
        secondary = animationState;
    }

    /**
     * view2 is stored as secondary and view1 as target, in the reverse of their parameter order.
     */
    public VisibilityAnimatorListener(boolean visible, View view2, View view1) {
        mode = 0;
        this.visible = visible;
        this.secondary = view2;
        this.target = view1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                View view1 = (View) target;
                // Only when hiding: at the end secondary disappears while target is made fully
                // opaque and visible.
                if (!visible) {
                    ((View) secondary).setVisibility(View.INVISIBLE);
                    view1.setAlpha(1.0F);
                    view1.setVisibility(View.VISIBLE);
                }
                break;
            default:
                AnimationHost animationHost = (AnimationHost) this.target;
                // The host goes back to state 0 with no current animator, undoing what
                // onAnimationStart set.
                animationHost.animationState = 0;
                animationHost.currentAnimator = null;
                ActionModeCallback animationState = (ActionModeCallback) this.secondary;
                // The callback may be null, in which case no FAB animation is finished.
                if (animationState != null) {
                    FabAnimationBase fabAnimation = (FabAnimationBase) animationState.fabAnimation;
                    fabAnimation.finishAnimation();
                }

                break;
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                View view1 = (View) target;
                // Only when showing: at the start secondary appears while target is hidden with
                // alpha 0.
                if (visible) {
                    ((View) secondary).setVisibility(View.VISIBLE);
                    view1.setAlpha(0.0F);
                    view1.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                AnimationHost animationHost1 = (AnimationHost) target;
                animationHost1.visibilityHandler.update(0, visible);
                // The host is marked as state 2 and keeps this animator until onAnimationEnd
                // clears it.
                animationHost1.animationState = 2;
                animationHost1.currentAnimator = animation;
                break;
        }

    }
}
