/*
 * Reply to a grab request: the echoed seqId and a non-nullable grab record.
 */
package app.redpacket.data

import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.google.gson.annotations.SerializedName

data class GrabRedPacketRes(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("grabRecord") val grabRecord: RedPacketGrabRecord
)
