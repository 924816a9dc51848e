package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * Description: Pin会话请求
 */
data class PinSessionReq(
    @SerializedName("sessionId")
    val sessionId: String,
)
