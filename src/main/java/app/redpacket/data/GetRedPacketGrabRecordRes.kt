/*
 * Reply to a grab-record request: it echoes seqId and carries the packet's info and its grab
 * records. Both are nullable, so readers must handle their absence.
 */
package app.redpacket.data

import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.google.gson.annotations.SerializedName

data class GetRedPacketGrabRecordRes(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("redPacketInfo") val redPacketInfo: RedPacketInfo?,
    @SerializedName("grabRecord") val grabRecord: List<RedPacketGrabRecord>?,
)
