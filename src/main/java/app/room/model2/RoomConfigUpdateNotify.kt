package app.room.model2

import com.google.gson.annotations.SerializedName

/**
 * 房间配置更新的通知
 * @param configType 配置类型
 * @param configValue 配置值
 */
data class RoomConfigUpdateNotify(
    @SerializedName("configType")
    val configType: Int,
    @SerializedName("configValue")
    val configValue: String,
)
