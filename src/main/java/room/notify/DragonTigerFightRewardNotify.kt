/*
 * Describes a coin reward for one user as Gson reads it: the amount, the user's uid, avatar URL
 * and nickname, and a sequence id. Equality and hashing use all five fields, so two notices with
 * the same reward but a different seqId stay distinct.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class DragonTigerFightRewardNotify {
    // 奖励的金币数量
    @SerializedName("rewardCoin")
    var rewardCoin: Int = 0

    // 奖励用户的UID
    @SerializedName("rewardUid")
    var rewardUid: Long = 0

    // 奖励用户头像的URL
    @SerializedName("rewardUidImgUrl")
    lateinit var rewardUidImgUrl: String

    // 奖励用户的昵称
    @SerializedName("rewardUidName")
    lateinit var rewardUidName: String

    // 序列ID
    @SerializedName("seqId")
    var seqId: Long = 0
    /**
     * The two lateinit strings must be set on both objects, or reading them throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DragonTigerFightRewardNotify) return false

        if (rewardCoin != other.rewardCoin) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardUidImgUrl != other.rewardUidImgUrl) return false
        if (rewardUidName != other.rewardUidName) return false
        if (seqId != other.seqId) return false

        return true
    }

    /**
     * A Long hashes as its high and low 32 bits xor-ed together, so a rewardUid of 5 contributes
     * 5. The Int coin amount is used as is for the seed.
     */
    override fun hashCode(): Int {
        var result = rewardCoin
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + rewardUidImgUrl.hashCode()
        result = 31 * result + rewardUidName.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DragonTigerFightRewardNotify(rewardCoin=$rewardCoin, rewardUid=$rewardUid, rewardUidImgUrl=$rewardUidImgUrl, rewardUidName=$rewardUidName, seqId=$seqId)"
    }


}
