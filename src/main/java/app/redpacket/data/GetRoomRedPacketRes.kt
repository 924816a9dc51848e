/*
 * Reply listing a room's red packets, read from key "roomID". The list is nullable, so callers
 * need a fallback.
 */
package app.redpacket.data

import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.google.gson.annotations.SerializedName

data class GetRoomRedPacketRes(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("roomID") val roomId: Long,
    @SerializedName("redPackets") val redPackets: List<RedPacketInfo>?
)
