/*
 * Immutable pair of timestamps read by Gson from fromTime and toTime; equality compares both.
 */
package family.activity.model

import com.google.gson.annotations.SerializedName

data class TimeRange(
    @SerializedName("fromTime")
    val fromTime: Long,
    @SerializedName("toTime")
    val toTime: Long
)
