/*
 * Gson request body naming a gift, its receiver and a room, serialized under the keys giftId,
 * receiver and roomId. Equals, hashCode and toString all use these three fields, so requests with
 * the same ids are interchangeable as set members and map keys.
 */
package app.brironix.model

import com.google.gson.annotations.SerializedName

class SendBriroNixReq (
    @SerializedName("giftId")
    private val giftId: Long,
    @SerializedName("receiver")
    private val receiver: Long,
    @SerializedName("roomId")
    private val roomId: Long,
)  {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendBriroNixReq) return false

        if (giftId != other.giftId) return false
        if (receiver != other.receiver) return false
        if (roomId != other.roomId) return false

        return true
    }

    /**
     * Example: giftId 1, receiver 2 and roomId 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = giftId.hashCode()
        result = 31 * result + receiver.hashCode()
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendBriroNixReq(giftId=$giftId, receiver=$receiver, roomId=$roomId)"
    }


}
