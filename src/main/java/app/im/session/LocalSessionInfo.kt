package app.im.session

import com.google.gson.annotations.SerializedName

data class LocalSessionInfo(
    /**
     * 会话id
     */
    @SerializedName("sessionId")
    val sessionId: String,
    /**
     * 上次会话读取的messageId
     */
    @SerializedName("sessionReadOffsetMessageId")
    val sessionReadOffsetMessageId: Long,
    @SerializedName("official1V1ReadOffsetMessageId")
    val official1V1ReadOffsetMessageId: Long,
)
