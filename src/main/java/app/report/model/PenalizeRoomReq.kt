/*
 * Gson request body for penalizing a reported room. The SerializedName keys set the JSON names, so
 * the property roomId is sent as reportedRoomId, and imgList and videoList go out as single
 * strings rather than arrays.
 */
package app.report.model

import com.google.gson.annotations.SerializedName

data class PenalizeRoomReq(
    // 被举报房间id
    @SerializedName("reportedRoomId")
    val roomId: Long,
    // 执行的处罚列表
    @SerializedName("operations")
    val operations: List<String>,
    // 处罚原因
    @SerializedName("reason")
    val reason: Int,
    // 处罚的举报者上传的图片列表
    @SerializedName("imgList")
    val imgList: String,
    // 处罚的举报者上传的视频列表
    @SerializedName("videoList")
    val videoList: String,
    // 举报Id
    @SerializedName("reportId")
    val reportId: Long?,
) {
    /**
     * Prints every field for logging, but shows reportId under the label userHelpLisItemId, so
     * search logs for that label.
     */
    override fun toString(): String {
        return "PenalizeRoomReq(roomId=$roomId, operations=$operations, reason=$reason, imgList=$imgList, videoList=$videoList, userHelpLisItemId=$reportId)"
    }
}
