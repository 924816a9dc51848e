/*
 * Holds a reward notice that Gson fills from JSON. It has a uid and a text, and equality and
 * hashing cover both fields; the setters are private, so callers only read the values.
 */
package party.activity

import com.google.gson.annotations.SerializedName

class ActivityRewardNotify {
    //活动奖励
    @SerializedName("rewardUid")
    var rewardUid: Long = 0
        private set

    @SerializedName("rewardText")
    lateinit var rewardText: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityRewardNotify) return false
        if (rewardUid != other.rewardUid) return false
        if (rewardText != other.rewardText) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the 64-bit uid into 32 bits by xoring its two halves (uid 4294967296 gives 1),
        // then multiplies by 31 and adds the text's hash.
        return ((rewardUid xor (rewardUid ushr 32)).toInt() * 31 + rewardText.hashCode())
    }

    override fun toString(): String {
        return "ActivityRewardNotify(rewardUid=$rewardUid, rewardText=$rewardText)"
    }
}
