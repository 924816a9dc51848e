package com.lanlatix.frame.util

/**
 * A millisecond timestamp as a day, e.g. "2000-01-31".
 */
fun Long.formatDate(): String = DateTimeUtils.formatWithPattern(this, FormatPattern.YYYY_MM_DD)
