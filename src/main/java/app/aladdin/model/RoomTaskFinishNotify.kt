/*
 * Gson-deserialized notice that a task within an activity has finished.
 */
package app.aladdin.model

import com.google.gson.annotations.SerializedName

data class RoomTaskFinishNotify(
    @SerializedName("activityId") val activityId: Long,
    @SerializedName("taskId") val taskId: Int,
)
