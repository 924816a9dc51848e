/*
 * Notify with a room's member online info, read from key roomOnlineInfo but exposed as
 * memberOnlineInfo, plus the owner's info.
 */
package app.room.model2

import app.room.RoomMemberOnlineInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Only ownerInfo is nullable here.
 */
data class RoomMemberOnlineInfoNotify(
    @SerializedName("roomId")
    @Must
    val roomId: Long,
    /**
     * 在线信息
     */
    @SerializedName("roomOnlineInfo")
    @Must
    val memberOnlineInfo: RoomMemberOnlineInfo,
    /**
     * 房主信息
     */
    @SerializedName("ownerInfo")
    @GsonNullable
    val ownerInfo: RoomUserInfo?,
)
