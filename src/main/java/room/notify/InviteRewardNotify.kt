/*
 * Carries one reward event: a sequence id, the rewarded user's id, name and image URL, a coin
 * amount and a type code. It serves as an SvipNotifyPayload, with value equality over all six
 * fields.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class InviteRewardNotify : SvipNotifyPayload {
    /**
     * Numeric fields start at -1. That value stays when the JSON omits the key and Gson builds the
     * object through the no-arg constructor.
     */
    @SerializedName("seqId")
    var seqId: Long = -1

    @SerializedName("rewardUid")
    var rewardUid: Long = -1

    @SerializedName("rewardUidName")
    lateinit var rewardUidName: String

    @SerializedName("rewardUidImgUrl")
    lateinit var rewardUidImgUrl: String

    @SerializedName("rewardCoin")
    var rewardCoin: Int = -1

    @SerializedName("type")
    var type: Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InviteRewardNotify) return false

        if (seqId != other.seqId) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidName != other.rewardUidName) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        if (rewardCoin != other.rewardCoin) return false
        if (type != other.type) return false

        return true
    }

    /**
     * rewardCoin and type enter the hash as plain Ints. Each step multiplies the running result by
     * 31 and adds the next field's hash.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        result = 31 * result + rewardCoin
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "InviteRewardNotify(seqId=$seqId, rewardUid=$rewardUid, rewardUidName=$rewardUidName, rewardUidImgUrl=$rewardUidImgUrl, rewardCoin=$rewardCoin, type=$type)"
    }


}
