/*
 * Request body asking for the red packets currently in a room.
 */
package app.redpacket.data

import com.google.gson.annotations.SerializedName

data class GetRoomRedPacketReq(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("roomId") val roomId: Long
) {
    /**
     * Uses the current time in milliseconds as seqId.
     */
    constructor(roomId: Long) : this(System.currentTimeMillis(), roomId)
}
