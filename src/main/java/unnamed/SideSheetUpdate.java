/*
 * Coalesces settle requests for a side sheet into one post, which postOnAnimation runs on the
 * view's next animation frame.
 */
package unnamed;

import android.view.View;

/**
 * Drives a SettlingSheet (behavior) to targetState: settleTo posts RunnableTask case 24 on the
 * sheet's view at most once while pending is set.
 */
public final class SideSheetUpdate {
    public final SettlingSheet behavior;
    public final View view;
    /**
     * Created once per instance, so every post hands the same Runnable to the view.
     */
    public final Runnable settleRunnable = new RunnableTask(24, this);
    public int targetState;
    public boolean pending;

    public SideSheetUpdate(SettlingSheet behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void settleTo(int state) {
        targetState = state;
        // While pending is set, calls only overwrite targetState, so several calls before the
        // runnable runs lead to a single post, and the last value written is the one in place when
        // it runs.
        if (!pending) {
            view.postOnAnimation(settleRunnable);
            pending = true;
        }
    }
}
