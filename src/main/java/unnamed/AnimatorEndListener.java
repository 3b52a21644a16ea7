/*
 * One listener class serves three animation ends, chosen by kind, with target cast to the matching
 * type; a target of another type throws ClassCastException. Every kind other than 0 and 1 takes
 * the progress bar path.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.caldazo.walkr.popup.PopBase;
import com.caldazo.walkr.sheet.SheetBase;
import com.caldazo.walkr.theme.ThemeProgressbar;

/**
 * End of an animation: kind 0 removes a faded-out PopBase from its root and runs its dismiss
 * listener, kind 1 does the same for a SheetBase, kind 2 settles a ThemeProgressbar on its
 * current progress.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimatorEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                PopBase pop = (PopBase) target;
                ViewGroup root = pop.rootView;
                // Without a root the view is not removed, but the dismiss listener still runs.
                if (root != null) {
                    root.removeView(pop);
                }
                pop.getDismissListener().invoke();
                return;
            }
            case 1: {
                SheetBase sheet = (SheetBase) target;
                ViewGroup container = sheet.contentContainer;
                if (container != null) {
                    container.removeView(sheet);
                }
                sheet.getDismissListener().invoke();
                return;
            }
            default: {
                ThemeProgressbar bar = (ThemeProgressbar) target;
                // Copying progress into previousProgress leaves the two equal, and invalidate
                // redraws the bar at that value.
                bar.previousProgress = bar.progress;
                bar.invalidate();
            }
        }
    }
}
