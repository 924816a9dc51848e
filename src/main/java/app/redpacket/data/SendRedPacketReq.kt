/*
 * Request body to send a red packet with a coin value and a number of grabbers into a room.
 */
package app.redpacket.data

import com.google.gson.annotations.SerializedName

data class SendRedPacketReq(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("roomID") val roomId: Long,
    @SerializedName("coinValue") val coinValue: Int,
    @SerializedName("grabNum") val grabNum: Int
) {
    /**
     * Argument order differs from the primary constructor: (5000, 10, 42L) gives roomId 42,
     * coinValue 5000, grabNum 10, with seqId set to now.
     */
    constructor(coinValue: Int, grabNum: Int, roomId: Long): this(System.currentTimeMillis(), roomId, coinValue, grabNum)
}
