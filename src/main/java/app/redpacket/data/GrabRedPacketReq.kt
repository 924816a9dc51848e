/*
 * Request body to grab one red packet; its room key is "roomId", not "roomID".
 */
package app.redpacket.data

import com.google.gson.annotations.SerializedName

data class GrabRedPacketReq(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("redPacketId") val redPacketId: String
) {
    /**
     * Fills seqId with the current epoch milliseconds.
     */
    constructor(roomId: Long, redPacketId: String) : this(System.currentTimeMillis(), roomId, redPacketId)
}
