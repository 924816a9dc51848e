/*
 * Gson-mapped notify payload inviting one or more users to a mic seat in a room, with optional mic
 * mode details keyed by String.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MicSeatInviteNotify(
    @SerializedName("roomId") @Must val roomId: Long,
    @SerializedName("invitedUid") val invitedUid: Long,
    @SerializedName("invitedUids") val invitedUids: List<Long> = emptyList(),
    @SerializedName("micSeat") @Must val micIndex: Int = -1,
    @SerializedName("notifyType") @Must val notifyType: Int,
    @SerializedName("inviter") val inviter: Long,
    @SerializedName("upMicRightNow") val upMicRightNow: Boolean = false,
    @SerializedName("roomMicMode") val roomMicMode: Int = 1,
    @SerializedName("micModeInfo") @GsonNullable val micModeInfo: Map<String, RoomMicModeInfo>? = null
)
