package app.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * Body of activity/reportUserAction: the action that happened and the id it is about (the room of
 * a room-task action such as enough normal users on mic (4), the user for enough new users (5)).
 */
data class ReportUserActionRequest(
    @SerializedName("actionType") val actionType: Int,
    @SerializedName("targetId") val targetId: Long,
)
