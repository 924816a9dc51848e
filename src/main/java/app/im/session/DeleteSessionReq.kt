package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * Description: 删除会话请求
 */
data class DeleteSessionReq(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("seqId")
    private val seqId: Long = 0L
)
