/*
 * Gson request body carrying an activity id and a room id under fixed JSON keys.
 */
package cp.activity.model

import com.google.gson.annotations.SerializedName

data class StartCPActivityReq(
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("roomId")
    val roomId: Long
)
