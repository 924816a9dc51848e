/*
 * A Gson response that wraps the caller's room info; the field stays private and is read through
 * getRoomInfo.
 */
package app.room.model2

import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 获取我的房间信息的响应
 * @param roomInfo 我的房间信息
 */
data class GetMyRoomInfoRes(
    @Must
    @SerializedName("roomInfo")
    private val roomInfo: WPRoomInfo
) {
    fun getRoomInfo(): WPRoomInfo {
        return roomInfo
    }
}
