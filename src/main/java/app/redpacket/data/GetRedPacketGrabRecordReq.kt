/*
 * Request body for fetching the grab records of one red packet in a room.
 */
package app.redpacket.data

import com.google.gson.annotations.SerializedName

data class GetRedPacketGrabRecordReq(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("roomID") val roomId: Long,
    @SerializedName("redPacketId") val redPacketId: String
) {
    /**
     * Stamps seqId with the current epoch milliseconds, so callers pass only the room and packet
     * id.
     */
    constructor(roomId: Long, redPacketId: String) : this(System.currentTimeMillis(), roomId, redPacketId)
}
