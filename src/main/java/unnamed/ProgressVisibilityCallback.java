/*
 * Responds to a progress animation event by running or scheduling the indicator's HideRunnable
 * after the drawable reaches full level, so the indicator stays visible for at least its minimum
 * duration.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ProgressVisibilityCallback implements ProgressAnimationListener {
   public final BaseProgressIndicator indicator;

   public ProgressVisibilityCallback(BaseProgressIndicator indicator) {
      this.indicator = indicator;
   }

   @Override
   public final void onAnimationEvent(AnimationEvent event) {
      int unusedT = BaseProgressIndicator.t;
      BaseProgressIndicator indicator = this.indicator;
      if (indicator.getProgressDrawable() != null) {
         // 10000 is the maximum Drawable level, so nothing happens until progress is complete.
         if (indicator.getProgressDrawable().getLevel() == 10000) {
            HideRunnable hideRunnable = indicator.q;
            // When the indicator is not VISIBLE (0), the only action is to cancel the callback
            // held in p.
            if (indicator.getVisibility() != 0) {
               indicator.removeCallbacks(indicator.p);
            } else {
               // Removing the runnable before running or reposting it keeps an earlier posted copy
               // from running as well.
               indicator.removeCallbacks(hideRunnable);
               long now = SystemClock.uptimeMillis();
               long shownAt = indicator.j;
               long elapsed = now - shownAt;
               long minDuration = indicator.i;
               // Example: shown at 1000 ms with a minimum of 500, an event at 1300 posts the
               // runnable 200 ms later, while an event at 1600 runs it immediately.
               if (elapsed >= minDuration) {
                  hideRunnable.run();
               } else {
                  indicator.postDelayed(hideRunnable, minDuration - elapsed);
               }
            }
         }
      }
   }
}
