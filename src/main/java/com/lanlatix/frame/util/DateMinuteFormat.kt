package com.lanlatix.frame.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A time in milliseconds as date and minute (yyyy-MM-dd HH:mm) in the device's time zone.
 */
fun formatDateMinute(timeMillis: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))
