/*
 * Holds one reward entry read by Gson from the JSON keys in each SerializedName, including a list
 * of RankRewards; equals and hashCode use all seven fields, so two entries match only when every
 * field, the rewards list included, is equal.
 */
package app.family.model

import com.lanlatix.weparty.module.family.data.RankRewards
import com.google.gson.annotations.SerializedName

class FamilyRewardInfo {
    @SerializedName("avatar")
    var avatar: String = ""

    @SerializedName("coins")
    var coins: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("packageId")
    var packageId: Long = 0

    @SerializedName("rank")
    var rank: Int = 0

    /**
     * Defaults to an empty list; list equality compares elements in order, so the same rewards in
     * a different order make two entries unequal.
     */
    @SerializedName("rewards")
    var rewards: List<RankRewards> = listOf()

    @SerializedName("uid")
    var uid: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyRewardInfo) return false

        if (avatar != other.avatar) return false
        if (coins != other.coins) return false
        if (name != other.name) return false
        if (packageId != other.packageId) return false
        if (rank != other.rank) return false
        if (uid != other.uid) return false
        if (rewards != other.rewards) return false

        return true
    }

    /**
     * Folds in the same seven fields that equals checks, each step multiplying by 31, so equal
     * entries hash alike.
     */
    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + coins
        result = 31 * result + name.hashCode()
        result = 31 * result + packageId.hashCode()
        result = 31 * result + rank
        result = 31 * result + uid.hashCode()
        result = 31 * result + rewards.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilyRewardInfo(avatar=$avatar, coins=$coins, name=$name, packageId=$packageId, rank=$rank, uid=$uid, rewards=$rewards)"
    }
}
