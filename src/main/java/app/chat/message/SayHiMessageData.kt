/*
 * Plain data holding the target user id, the gift id and the gift icon URL for a greeting. It is
 * not a MessageContent, and Gson maps it from the annotated keys.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName

class SayHiMessageData(
    @SerializedName("toUid")
    val toUserId: Long,
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("giftIconUrl")
    val giftIconUrl: String
) {
    /**
     * Value equality over all three fields. Two instances with the same target, gift and icon URL
     * are equal, and hashCode below uses the same fields in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SayHiMessageData) return false

        if (toUserId != other.toUserId) return false
        if (giftId != other.giftId) return false
        if (giftIconUrl != other.giftIconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toUserId.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + giftIconUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SayHiMessageData(toUid=$toUserId, giftId=$giftId, giftIconUrl=$giftIconUrl)"
    }
}
