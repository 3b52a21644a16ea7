/*
 * Runs when the ReviewInfo request completes. The same manager that made the request also launches
 * the flow, and the only lasting effect is the preference flag.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Answer to the in-app review request of RunnableTask case 23: once Play hands out a ReviewInfo it
 * launches the review flow over the activity and sets key_review_shown, so it is asked only once.
 * A failed request (no Play Store, no network) leaves everything as it was.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final AppCompatActivity activity;
    public final ReviewManager manager;

    public ReviewCompleteListener(AppCompatActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // A finishing activity cannot host the review flow, so the flag stays unset and the prompt
        // can be requested again later.
        if (!task.isSuccessful() || activity.isFinishing()) {
            return;
        }
        manager.launchReviewFlow(activity, task.getResult());
        SharedPreferences prefs = PreferenceHolder.preferences;
        if (prefs != null) {
            // The flag is written as soon as the launch is requested, without waiting for the
            // flow's result. When no preferences are loaded, nothing is stored.
            prefs.edit().putBoolean("key_review_shown", true).apply();
        }
    }
}
