/*
 * Carries a reward notification that Gson fills with the match channel, the rewarded user's uid, a
 * currency type code and an integer amount. The values are read-only outside deserialization, and
 * instances compare by all four fields.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class CallMatchRewardGiveNotify {

    @Must
    @SerializedName("matchChannel")
    var matchChannel: Long = 0
        private set

    @Must
    @SerializedName("rewardUid")
    var rewardUid: Long = 0
        private set

    @Must
    @SerializedName("currencyType")
    var currencyType: Int = 0
        private set

    @Must
    @SerializedName("currencyValue")
    var currencyValue: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallMatchRewardGiveNotify) return false

        if (matchChannel != other.matchChannel) return false
        if (rewardUid != other.rewardUid) return false
        if (currencyType != other.currencyType) return false
        if (currencyValue != other.currencyValue) return false

        return true
    }

    /**
     * This uses the usual 31-multiplier fold, and the two Int fields are added as they are because
     * an Int hashes to itself.
     */
    override fun hashCode(): Int {
        var result = matchChannel.hashCode()
        result = 31 * result + rewardUid.hashCode()
        result = 31 * result + currencyType
        result = 31 * result + currencyValue
        return result
    }

    /**
     * The match channel is printed under the label roomId, so log searches should use that label.
     */
    override fun toString(): String {
        return "CallMatchRewardGiveNotify(roomId=$matchChannel, rewardUid=$rewardUid, currencyType=$currencyType, currencyValue=$currencyValue)"
    }

}
