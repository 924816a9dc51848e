/*
 * Holds a reward notice read from JSON: a sequence id, the user's id, name and avatar URL, and the
 * goods name and icon URL. All six fields take part in equality, hashing and the text form, so any
 * changed value makes a different notice.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class SuperGiftRewardNotify: SvipNotifyPayload {
    @SerializedName("seqId")
    var seqId: Long = 0

    @SerializedName("uid")
    var uid: Long = 0

    @SerializedName("userName")
    var userName: String = ""

    @SerializedName("userAvatarUrl")
    var userAvatarUrl: String = ""

    @SerializedName("goodsName")
    var goodsName: String = ""

    @SerializedName("goodsIconUrl")
    var goodsIconUrl: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuperGiftRewardNotify) return false

        // Comparison starts with the numeric seqId and uid, so differing ids return false before
        // any string is compared.
        if (seqId != other.seqId) return false
        if (uid != other.uid) return false
        if (userName != other.userName) return false
        if (userAvatarUrl != other.userAvatarUrl) return false
        if (goodsName != other.goodsName) return false
        if (goodsIconUrl != other.goodsIconUrl) return false

        return true
    }

    /**
     * Uses the same six fields as equals, so equal notices always share a hash.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userAvatarUrl.hashCode()
        result = 31 * result + goodsName.hashCode()
        result = 31 * result + goodsIconUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuperGiftRewardNotify(seqId=$seqId, uid=$uid, userName=$userName, userAvatarUrl=$userAvatarUrl, goodsName=$goodsName, goodsIconUrl=$goodsIconUrl)"
    }


}
