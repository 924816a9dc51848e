package com.lanlatix.frame.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date and time formatting in the device's time zone.
 */
object DateTimeUtils {

    /**
     * Formats a millisecond timestamp with the pattern, e.g. 0 with YYYYMMDD gives "19700101"
     * in UTC.
     */
    @JvmStatic
    fun formatWithPattern(timestamp: Long, pattern: FormatPattern): String {
        return SimpleDateFormat(pattern.pattern, Locale.US).format(Date(timestamp))
    }

    @JvmStatic
    fun formatNow(pattern: FormatPattern): String {
        return formatWithPattern(System.currentTimeMillis(), pattern)
    }

    /**
     * Milliseconds as whole days, rounded up: 1 ms to 24 h is 1 day, 0 is 0.
     */
    @JvmStatic
    fun toDaysCeil(millis: Long): Long {
        val dayMillis = TimeUnit.DAYS.toMillis(1)
        return (millis + dayMillis - 1) / dayMillis
    }

    /**
     * Whole days from start to end (rounded down); negative when end is before start.
     */
    @JvmStatic
    fun daysBetween(start: Date, end: Date): Long {
        return TimeUnit.MILLISECONDS.toDays(end.time - start.time)
    }
    /**
     * Milliseconds as minutes and seconds, "mm:ss": 75000 gives "01:15"; minutes past 99 keep
     * counting ("100:00").
     */
    /** A duration as hours, minutes and seconds, "HH:mm:ss" ("100:00:00" past 99 hours; negative counts as 0). */
    @JvmStatic
    fun formatHms(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0L))
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
    }

    /** A countdown's time left as "mm:ss", or "HH:mm:ss" from an hour on (negative counts as 0). */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0L))
        return if (totalSeconds >= 3600) formatHms(millis) else formatMinuteSecond(millis)
    }

    @JvmStatic
    fun formatMinuteSecond(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0L))
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /**
     * A millisecond timestamp as month, day and time of day in the device's time zone,
     * e.g. "03-07 14:05".
     */
    /** A millisecond timestamp as yyyy-MM-dd HH:mm (the app's one date-time format, format.TextUtils). */
    @JvmStatic
    fun formatDateTime(timestamp: Long): String = format.TextUtils.formatDateTime(timestamp)

    /** A millisecond timestamp as yyyy.MM.dd HH:mm:ss in the device's time zone (the wallet's order records). */
    @JvmStatic
    fun formatDotDateTime(timestamp: Long): String {
        return SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(Date(timestamp))
    }

    /** A millisecond timestamp as its day, yyyy-MM-dd, in the device's time zone. */
    @JvmStatic
    fun formatDate(timestamp: Long): String = formatWithPattern(timestamp, FormatPattern.YYYY_MM_DD)

    /** A millisecond timestamp as its day, yyyy.MM.dd, in the device's time zone. */
    @JvmStatic
    fun formatDotDate(timestamp: Long): String {
        return SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(timestamp))
    }

    @JvmStatic
    fun formatMonthDayTime(timestamp: Long): String {
        return SimpleDateFormat("MM-dd HH:mm", Locale.US).format(Date(timestamp))
    }
}
