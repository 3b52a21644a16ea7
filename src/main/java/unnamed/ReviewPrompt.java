/*
 * Keeps the review-prompt counters in SharedPreferences: countLaunch bumps the launch totals once
 * per call, while startUse and stopUse bracket visible periods whose lengths add up. useStartedAt
 * lives only in memory, and 0 there means no period is open.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Gate and usage counters of the in-app review prompt (RunnableTask case 23): the prompt is asked
 * for once, while enabled, after 10 launches, 3 launches within 7 days or 60 minutes of use.
 */
public final class ReviewPrompt {
    private static final long WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /** Turns the review prompt on or off for the whole app. */
    public static boolean enabled = true;

    private static long useStartedAt;

    private ReviewPrompt() {
    }

    /**
     * Counts one launch in key_launch_count and in key_launch_count_7_days, which restarts from 0
     * when its 7-day window (starting at key_launch_7_days_start) has passed.
     */
    public static void countLaunch(SharedPreferences prefs) {
        long now = System.currentTimeMillis();
        long windowStart = prefs.getLong("key_launch_7_days_start", 0L);
        int weekCount = prefs.getInt("key_launch_count_7_days", 0);
        // A clock set back before the window start also restarts the window. With a start 8 days
        // ago, the window restarts at now and the 7-day count becomes 1.
        if (now - windowStart >= WEEK_MILLIS || now < windowStart) {
            windowStart = now;
            weekCount = 0;
        }
        prefs.edit()
                .putInt("key_launch_count", prefs.getInt("key_launch_count", 0) + 1)
                .putInt("key_launch_count_7_days", weekCount + 1)
                .putLong("key_launch_7_days_start", windowStart)
                .apply();
    }

    /** Marks the start of a period of use (the screen became visible). */
    public static void startUse() {
        useStartedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Adds the time since startUse() to key_use_millis and stores the whole minutes in
     * key_use_minutes.
     */
    public static void stopUse(SharedPreferences prefs) {
        // A stop without a matching start, or a second stop in a row, adds nothing.
        if (useStartedAt == 0L) {
            return;
        }
        // With 90,000 ms stored and a 45,000 ms period, the total becomes 135,000 ms and
        // key_use_minutes becomes 2. elapsedRealtime keeps counting through deep sleep and ignores
        // wall-clock changes.
        long total = prefs.getLong("key_use_millis", 0L) + SystemClock.elapsedRealtime() - useStartedAt;
        useStartedAt = 0L;
        prefs.edit()
                .putLong("key_use_millis", total)
                .putInt("key_use_minutes", (int) (total / 60000L))
                .apply();
    }
}
