/*
 * One animator listener class serves the slide in and out of two screens. The kind fixed at
 * construction decides how target is cast, so a target that does not match its kind throws
 * ClassCastException. The start callback makes the layout visible before the first frame, so the
 * slide is seen from its first offset; the end callback updates the screen's flags or closes it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

import com.caldazo.walkr.growth.GrowthAppActivity;

/**
 * Start and end of a slide animation. Kind 0 (swipe screen sliding in) shows the layout at the
 * start and marks the screen entered at the end; kind 3 does the same for the growth screen; kind
 * 1 (swipe screen sliding out) and kind 2 (growth screen sliding out) finish the activity without
 * a window animation.
 */
public final class SwipeEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public SwipeEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Kinds 1 and 2 do nothing when the animation starts.
        if (kind == 0) {
            ((SwipeBaseActivity) target).swipeLayout.setVisibility(View.VISIBLE);
        } else if (kind == 3) {
            ((View) ((GrowthAppActivity) target).overlayHolder.getValue()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            // Kind 0 returns after setting its flags, so it never reaches the finish call below.
            SwipeBaseActivity activity = (SwipeBaseActivity) target;
            activity.animating = false;
            activity.entered = true;
            return;
        }
        if (kind == 3) {
            // The enter set exiting to keep a second post from starting again; clearing it lets
            // the list slide out.
            GrowthAppActivity activity = (GrowthAppActivity) target;
            activity.exiting = false;
            activity.animated = true;
            return;
        }
        // Kinds 1 and 2, and any other kind, end here, so target must be an Activity.
        Activity activity = (Activity) target;
        activity.finish();
        // Passing 0 for both animations stops a window transition from playing after the slide has
        // already moved the screen out.
        activity.overridePendingTransition(0, 0);
    }
}
