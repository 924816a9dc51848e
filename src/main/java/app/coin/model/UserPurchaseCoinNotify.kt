/*
 * Notifies that a user bought coins, carrying the uid and a sequence id. seqId has no getter but
 * still counts in equals, hashCode and toString.
 */
package app.coin.model

import com.google.gson.annotations.SerializedName

class UserPurchaseCoinNotify {
    @SerializedName("uid")
    var uid: Long = 0L
        private set

    /**
     * The JSON key is all lowercase, seqid, while the property is seqId.
     */
    @SerializedName("seqid")
    private var seqId: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPurchaseCoinNotify) return false

        if (uid != other.uid) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserPurchaseCoinNotify(uid=$uid, seqId=$seqId)"
    }
}
