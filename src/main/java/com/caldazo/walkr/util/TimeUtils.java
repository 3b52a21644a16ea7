/*
 * formatDuration rounds milliseconds up to whole seconds and splits them into zero-padded hours,
 * minutes and seconds. withMonthBegin moves a date back to the midnight that starts its month
 * period, in the default time zone.
 */
package com.caldazo.walkr.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Durations as the timer screens show them (hh:mm:ss), and the month periods of the calendar.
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
        // Rounds up: 1 ms gives 1 s and 00:00:01, 3600000 ms gives 01:00:00, and 0 gives 00:00:00.
        long seconds = (millis + secondMillis() - 1) / secondMillis();
        // Hours are not wrapped, so 100 hours prints as 100:00:00.
        return formatDuration((int) (seconds / 3600), (int) (seconds / 60 % 60), (int) (seconds % 60));
    }

    public static String formatDuration(int hours, int minutes, int seconds) {
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Start (00:00:00) of the month period that holds date, for months that begin on day
     * monthBegin + 1 (0 = the calendar month). Used by CalendarMonthView.setDate.
     */
    public static Date withMonthBegin(Date date, int monthBegin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int beginDay = monthBegin + 1;
        // A day before the period's first day belongs to the period that began last month.
        if (calendar.get(Calendar.DAY_OF_MONTH) < beginDay) {
            calendar.add(Calendar.MONTH, -1);
        }
        // Clamped for short months. monthBegin 30 means day 31, so March 20 gives February 28 (29
        // in a leap year). monthBegin 14 with March 10 gives February 15.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(beginDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
