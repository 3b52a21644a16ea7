/*
 * Runnable carrying two untyped operands whose meaning depends on kind; run casts them to match,
 * so a pair of the wrong types throws a ClassCastException outside the reflective branch.
 */
package unnamed;

import android.app.Application;

/**
 * The steps RunnableTask case 0 posts around an activity recreation, chosen by kind: 1 hands the
 * token (second) to the ActivityRecreateCallbacks (first), 2 unregisters those callbacks (second)
 * from the Application (first), 3 runs the skipped stop of the activity with token second on the
 * ActivityThread first; flag is the stop's saveState argument.
 */
public final class DeferredAction implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public DeferredAction(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((ActivityRecreateCallbacks) first).currentlyRecreatingToken = second;
                return;
            case 2:
                ((Application) first).unregisterActivityLifecycleCallbacks((ActivityRecreateCallbacks) second);
                return;
            // Every kind other than 1 or 2 takes the reflective stop path.
            default:
                try {
                    // The three-argument method is preferred; the two-argument one is used only
                    // when the three-argument one is null.
                    if (RecreateHelper.performStop3Method != null) {
                        RecreateHelper.performStop3Method.invoke(first, second, flag, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStop2Method.invoke(first, second, flag);
                    }
                } catch (Throwable t) {
                    // The old instance then simply misses its onStop, as without this step.
                }
        }
    }
}
