/*
 * Gson request body for penalizing a reported user, built like the room request but with
 * reportedUid in place of reportedRoomId. With Gson's default settings, a null reportId is left
 * out of the JSON.
 */
package app.report.model

import com.google.gson.annotations.SerializedName

data class PenalizeUserReq(
    @SerializedName("reportedUid")
    val uid: Long,
    @SerializedName("operations")
    val operations: List<String>,
    @SerializedName("reason")
    val reason: Int,
    @SerializedName("imgList")
    val imgList: String,
    @SerializedName("videoList")
    val videoList: String,
    @SerializedName("reportId")
    val reportId: Long?,
) {
    /**
     * Prints reportId under the label userHelpLisItemId, as the room request does.
     */
    override fun toString(): String {
        return "PenalizeUserReq(uid=$uid, operations=$operations, reason=$reason, imgList=$imgList, videoList=$videoList, userHelpLisItemId=$reportId)"
    }
}
