/*
 * Holds one activity read by Gson under the serialized names shown, and tells whether the present
 * moment lies inside its begin and end times.
 */
package family.activity.model

import com.google.gson.annotations.SerializedName

class ActivityInfo(
    @SerializedName("timeEnd")
    val timeEnd: Long,
    @SerializedName("activityTag")
    val activityTag: String,
    @SerializedName("activityStartRule")
    val startRule: Int,
    @SerializedName("activityJumpUrl")
    val jumpUrl: String,
    @SerializedName("activityImgUrl")
    val imgUrl: String,
    @SerializedName("activityName")
    val name: String,
    @SerializedName("timeBegin")
    val timeBegin: Long,
    @SerializedName("activityId")
    val id: Long
) : ActivityItem {

    /**
     * Both bounds are inclusive and are compared with System.currentTimeMillis(), so they must be
     * epoch milliseconds; with begin 1000 and end 2000 it is active at 1000 and 2000 but not at
     * 2001, and if timeBegin exceeds timeEnd the range is empty.
     */
    fun isActive(): Boolean {
        val current = System.currentTimeMillis()
        return current in timeBegin..timeEnd
    }
}
