package com.caldazo.walkr.util;

import java.util.Locale;

/**
 * Durations as the timer screens show them: hh:mm:ss.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Milliseconds in one second, the unit the timer stores its duration in.
     */
    public static long secondMillis() {
        return 1000L;
    }

    /**
     * A duration in milliseconds as hh:mm:ss; a part of a second counts as a whole one, so a timer
     * shows its full length when it starts and 00:00:00 only once it has run out.
     */
    public static String formatDuration(long millis) {
        long seconds = (millis + secondMillis() - 1) / secondMillis();
        return formatDuration((int) (seconds / 3600), (int) (seconds / 60 % 60), (int) (seconds % 60));
    }

    public static String formatDuration(int hours, int minutes, int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
