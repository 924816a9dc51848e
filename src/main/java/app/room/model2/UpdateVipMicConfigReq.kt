package app.room.model2

import com.google.gson.annotations.SerializedName

/**
 * 更改SVIP麦位配置的请求
 */
data class UpdateVipMicConfigReq(
    @SerializedName("status")
    private val status: Int,
    @SerializedName("type")
    private val type: Int,
)
