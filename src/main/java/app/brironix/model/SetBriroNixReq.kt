/*
 * Gson request body pairing a room id with a list of gift ids; it compares, hashes and prints by
 * both fields.
 */
package app.brironix.model

import com.google.gson.annotations.SerializedName

class SetBriroNixReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("giftIds")
    private val giftIds: List<Long>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetBriroNixReq) return false

        // List equality depends on element order, so the same ids in a different order make an
        // unequal request.
        if (giftIds != other.giftIds) return false
        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = giftIds.hashCode()
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetBriroNixReq(giftIds=$giftIds, roomId=$roomId)"
    }


}
