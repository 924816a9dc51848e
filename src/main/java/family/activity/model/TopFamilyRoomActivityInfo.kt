/*
 * Describes a daily room activity as content plus an hour:minute start and end in a named time
 * zone, read by Gson. isWithinTimeRange checks the strings first, then places both times on the
 * current date in that zone and tests whether the present instant lies between them.
 */
package family.activity.model

import com.lanlatix.frame.util.StringUtils2
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.TimeZone

data class TopFamilyRoomActivityInfo(
    @SerializedName("content")
    val content: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("timeZone")
    val timeZone: String
) : ActivityItem {

    /**
     * Returns false for empty content, or for a start or end that does not split into exactly two
     * parts on ':'; "9:30" passes while "9" or "9:30:00" does not.
     */
    fun isWithinTimeRange(): Boolean {
        if (content.isEmpty()) {
            return false
        }

        val tempStart = startTime.split(":")
        if (tempStart.size != 2) {
            return false
        }

        val tempEnd = endTime.split(":")
        if (tempEnd.size != 2) {
            return false
        }

        val timeMillis = System.currentTimeMillis()
        // Start and end both begin from the same timeMillis, so they share today's date in the
        // zone and only hour and minute are replaced.
        val start = run {
            val h = StringUtils2.toIntOrDefault(0, tempStart[0])
            val m = StringUtils2.toIntOrDefault(0, tempStart[1])
            // TimeZone.getTimeZone returns GMT for an id it does not recognize, so a bad timeZone
            // still yields a calendar.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            calendar.timeInMillis = timeMillis
            calendar.timeZone = TimeZone.getTimeZone(timeZone)
            calendar.set(Calendar.HOUR_OF_DAY, h)
            calendar.set(Calendar.MINUTE, m)
            calendar.timeInMillis
        }

        val end = run {
            val h = StringUtils2.toIntOrDefault(0, tempEnd[0])
            val m = StringUtils2.toIntOrDefault(0, tempEnd[1])
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            calendar.timeInMillis = timeMillis
            calendar.timeZone = TimeZone.getTimeZone(timeZone)
            calendar.set(Calendar.HOUR_OF_DAY, h)
            calendar.set(Calendar.MINUTE, m)
            calendar.timeInMillis
        }
        // Inclusive test: with 10:00 to 12:00 in the given zone, 11:15 there is inside and 12:01
        // is not.
        return timeMillis in start..end
    }
}
