/*
 * Gson request body with the same activityId and roomId keys as StartCPActivityReq.
 */
package cp.activity.model

import com.google.gson.annotations.SerializedName

data class StopCPActivityReq(
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("roomId")
    val roomId: Long
)
