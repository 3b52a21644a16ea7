/*
 * Pairs a weakly held activity with a strongly held view, so keeping this object doesn't by itself
 * keep the activity alive.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * An activity, held weakly, and the view on which work for it is posted.
 */
public final class DelayedViewHost {
    public final WeakReference<AppCompatActivity> activityHolder;
    public final View view;

    public DelayedViewHost(AppCompatActivity activity, View view) {
        // getActivityHolder().get() returns null once the activity has been collected, so callers
        // must check it.
        this.activityHolder = new WeakReference<>(activity);
        this.view = view;
    }

    public WeakReference<AppCompatActivity> getActivityHolder() {
        return activityHolder;
    }

    public View getView() {
        return view;
    }
}
