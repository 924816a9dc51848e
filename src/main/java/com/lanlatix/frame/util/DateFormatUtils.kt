package com.lanlatix.frame.util

/**
 * Date strings the boards are asked for by: the day of a timestamp as the date picker hands it
 * out (WheelDatePickerDialogFragment gives its date in the same yyyyMMdd form).
 */
object DateFormatUtils {

    /** The local day of [timestamp] (ms) as yyyyMMdd, e.g. "20261215". */
    fun yymmddStr(timestamp: Long): String = DateTimeUtils.formatWithPattern(timestamp, FormatPattern.YYYYMMDD)
}
