/*
 * Reply to a send request: the echoed seqId and the id of the new red packet.
 */
package app.redpacket.data

import com.google.gson.annotations.SerializedName

data class SendRedPacketRes(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("redPacketId") val redPacketId: String
)
