/*
 * Request body for a room's red packet history, serialized with key "roomId".
 */
package app.redpacket.data

import com.google.gson.annotations.SerializedName

data class GetRedPacketHistoryReq(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("roomId") val roomId: Long
) {
    /**
     * Uses the current epoch milliseconds as seqId.
     */
    constructor(roomId: Long) : this(System.currentTimeMillis(), roomId)
}
