package room.notify

import com.google.gson.annotations.SerializedName

/**
 * 全服开关配置请求。
 * @property roomId 房间id
 * @property configs 全服开关配置
 */
data class GlobalRoomConfigReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("configs")
    val configs: List<Int>)
