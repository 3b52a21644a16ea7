/*
 * Finishes an animator-driven view transition. When the animation ends, it releases the view from
 * the container's pending transition and, if restoreState is set, applies the operation's final
 * state to the view. It then signals completion through the effect info, and logs at verbose level
 * when fragment logging allows it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentAnimationListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View animatedView;
    public final boolean restoreState;
    public final FragmentOperation operation;
    public final EffectInfo completionCallback;

    public FragmentAnimationListener(ViewGroup viewGroup, View view, boolean z, FragmentOperation fragmentOperation, EffectInfo effectInfo) {
        this.container = viewGroup;
        this.animatedView = view;
        this.restoreState = z;
        this.operation = fragmentOperation;
        this.completionCallback = effectInfo;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup viewGroup = this.container;
        View view = this.animatedView;
        // Ends the transition the container holds for this view, so the container no longer keeps
        // it around for the animation.
        viewGroup.endViewTransition(view);
        if (this.restoreState) {
            DimensionUtils.applyState(view, this.operation.finalState);
        }
        this.completionCallback.completeEffect();
        if (FragmentDebug.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + this.operation + " has ended.");
        }
    }
}
