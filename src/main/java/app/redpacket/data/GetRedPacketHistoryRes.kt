/*
 * Reply holding a room's red packet history: the echoed seqId, the room id, and a non-nullable
 * list of records.
 */
package app.redpacket.data

import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import com.google.gson.annotations.SerializedName

data class GetRedPacketHistoryRes(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("redPacketRecords") val redPacketRecords: List<RedPacketHistoryRecord>,
)
