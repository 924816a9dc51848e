package app.room.model2

import com.google.gson.annotations.SerializedName

/**
 * 设置房间配置的请求
 * @param roomId 房间ID
 * @param configInfo 房间配置信息
 */
data class SetRoomConfigReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("configInfo")
    private val configInfo: RoomConfigInfo
)
