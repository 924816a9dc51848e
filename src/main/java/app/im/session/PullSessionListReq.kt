package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * 拉取会话列表请求
 * @param localSessionInfo 本地会话信息列表
 * @param seqId 序列ID
 */
data class PullSessionListReq(
    @SerializedName("localSessionInfo")
    val localSessionInfo: List<LocalSessionInfo>,
    @SerializedName("seqId")
    private val seqId: Long = 0L
)
