package app.room.model2

import com.google.gson.annotations.SerializedName

/**
 * 获取SVIP麦位配置的响应
 * @param enabled 是否开启SVIP麦位
 */
data class GetVipMicConfigRes(
    @SerializedName("enabled")
    val enabled: Boolean,
)
