package com.lanlatix.frame.util

import android.view.View
import java.util.Calendar
import keyboard.hideKeyboard as hideSoftKeyboard
import keyboard.showKeyboard as showSoftKeyboard

/**
 * Date and input helpers used by the profile edit screen.
 */
object DateUtils2 {

    /** A birthday (epoch millis) as the date the birthday picker shows, yyyy-MM-dd. */
    fun formatBirthday(timeMillis: Long): String = timeMillis.formatDate()

    /** The minutes elapsed since local midnight at [timeMillis]. */
    fun minutesOfTheDay(timeMillis: Long): Int {
        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        return calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
    }

    fun showKeyboard(view: View) = showSoftKeyboard(view)

    fun hideKeyboard(view: View) = hideSoftKeyboard(view)
}
