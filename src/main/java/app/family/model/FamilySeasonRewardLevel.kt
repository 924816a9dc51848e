/*
 * Gson model of one season reward tier: two ranking bounds and a list of FamilySeasonReward
 * entries, each set only by Gson through private setters.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

class FamilySeasonRewardLevel {

    @SerializedName("minRanking")
    var minRanking: Int = 0
        private set

    @SerializedName("maxRanking")
    var maxRanking: Int = 0
        private set

    /**
     * Because this is lateinit, a missing rewardInfoList key makes reads, equals and hashCode
     * throw.
     */
    @SerializedName("rewardInfoList")
    lateinit var rewardInfoList: List<FamilySeasonReward>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilySeasonRewardLevel) return false
        if (minRanking != other.minRanking) return false
        if (maxRanking != other.maxRanking) return false
        if (rewardInfoList != other.rewardInfoList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = minRanking
        result = 31 * result + maxRanking
        // The list hash depends on element order and on each FamilySeasonReward's own hashCode.
        result = 31 * result + rewardInfoList.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilySeasonRewardLevelConfig(minRanking=$minRanking, maxRanking=$maxRanking, rewardList=$rewardInfoList)"
    }
}
