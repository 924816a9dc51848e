package app.im.session

import com.google.gson.annotations.SerializedName

/**
 * 点击动作
 * @property deeplink 协议地址
 */
data class CommonMessageClickAction(
    @SerializedName("deeplink")
    var deeplink: String
)
