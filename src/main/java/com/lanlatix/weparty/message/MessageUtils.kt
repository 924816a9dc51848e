package com.lanlatix.weparty.message

import android.content.res.Resources
import com.lanlatix.weparty.R
import resource.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Helpers of the message screens: message times and the size pictures are shown at.
 */
object MessageUtils {

    /**
     * The longer side of a picture in a message, in dp.
     */
    private const val MAX_PICTURE_SIDE_DP = 150

    /**
     * Today's messages show the time, yesterday's the word for yesterday, older ones of this year
     * the month and day, and the rest the full date.
     */
    @JvmStatic
    fun formatMessageTime(time: Long): String {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        return when {
            sameYear && dayDiff == 0 -> SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))
            sameYear && dayDiff == 1 -> ResourceUtils.getString(R.string.common_yesterday)
            sameYear -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(time))
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
        }
    }

    /**
     * Width and height in pixels for a picture of the given size: the longer side becomes
     * MAX_PICTURE_SIDE_DP and the ratio is kept. An unknown size gives a square.
     */
    @JvmStatic
    fun calculateScaledSize(width: Int, height: Int): IntArray {
        val maxSide = (MAX_PICTURE_SIDE_DP * Resources.getSystem().displayMetrics.density).toInt()
        if (width <= 0 || height <= 0) {
            return intArrayOf(maxSide, maxSide)
        }
        return if (width >= height) {
            intArrayOf(maxSide, (maxSide.toLong() * height / width).toInt())
        } else {
            intArrayOf((maxSide.toLong() * width / height).toInt(), maxSide)
        }
    }
}
