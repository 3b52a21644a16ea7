/*
 * Follows one activity from construction: its start sets started, and its destruction drops the
 * reference and sets destroyed. Each later pause, of whatever activity, checks those flags and
 * asks RecreateHelper to queue the skipped stop, passing the hash code taken at construction and
 * the paused activity. After one accepted request the check never passes again.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated below API 28: when the old instance is destroyed without
 * having been started again, its skipped stop is queued (RecreateHelper.queueOnStop) once.
 */
public final class ActivityRecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated; set by DeferredAction kind 1. */
    public Object currentlyRecreatingToken;
    private Activity activity;
    private final int recreatingHashCode;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public ActivityRecreateCallbacks(Activity activity) {
        this.activity = activity;
        // Taken now, because the reference is dropped before the pause check needs it.
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Not filtered by this.activity: once destroyed is set that field is null, so the pause
        // comes from another activity.
        if (destroyed && !stopQueued && !started
                && RecreateHelper.queueOnStop(currentlyRecreatingToken, recreatingHashCode, activity)) {
            // Set only when queueOnStop returns true; a false return lets the next pause try
            // again.
            stopQueued = true;
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }
}
