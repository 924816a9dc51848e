/*
 * Response to joining a room, read from JSON by the keys named in SerializedName. Besides the room
 * id and token, it carries member online info, mic mode info and the mic seats with their users.
 * reason, roomMicInfo and micUserInfo are the only fields typed nullable.
 */
package app.room.model2

import app.room.RoomMemberOnlineInfo
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import room.notify.MicSeatsInfo

/**
 * JSON object keys arrive as strings. Gson turns micUserInfo keys into Long values, while
 * micModeInfo keeps its String keys.
 */
data class JoinRoomRes(
    @SerializedName("roomId")
    @Must
    val roomId: Long,
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("token")
    val token: String,
    @SerializedName("onlineInfo")
    val onlineInfo: RoomMemberOnlineInfo,
    @SerializedName("passwordTryCount")
    val passwordTryCount: Int,
    @SerializedName("reason")
    @GsonNullable
    val reason: String?,
    @SerializedName("expire")
    val expire: Long,
    @SerializedName("rtcType")
    val rtcType: Int,
    @SerializedName("invisibleJoin")
    val invisibleJoin: Boolean,
    @SerializedName("micModeInfo")
    val micModeInfo: Map<String, RoomMicModeInfo>,
    @SerializedName("roomMicInfo")
    @GsonNullable
    val roomMicInfo: MicSeatsInfo?,
    @SerializedName("micUserInfo")
    @GsonNullable
    val micUserInfo: Map<Long, RoomUserInfo>?
)
