/*
 * Formats second-based timestamps with SimpleDateFormat in the China locale and counts
 * calendar-day differences. The three format methods are one operation with the argument order or
 * name swapped.
 */
package com.jalterel.browser.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text. Publish times and the times passed to the format methods are in seconds.
 */
public class DateUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "MM-dd HH:mm";
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String PUBLISH_FORMAT = "yyyy-MM-dd HH:mm";

    public static String format(String pattern, long seconds) {
        // Seconds become milliseconds here, so 1700000000 becomes 1700000000000 ms. A new
        // formatter is built per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    public static String format(long seconds, String pattern) {
        return format(pattern, seconds);
    }

    public static String formatTime(String pattern, long seconds) {
        return format(pattern, seconds);
    }

    /** Calendar days from the first time to the second, both in milliseconds. */
    public static int compareDays(long fromMillis, long toMillis) {
        // Both ends are truncated to local midnight, so 23:00 to 01:00 the next day counts 1.
        // Rounding absorbs a 23- or 25-hour day at a daylight-saving switch.
        return (int) Math.round((startOfDay(toMillis) - startOfDay(fromMillis)) / (24.0 * 60 * 60 * 1000));
    }

    private static long startOfDay(long millis) {
        // Uses the default time zone, so the day boundary is local.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
