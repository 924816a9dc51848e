/*
 * Gson response carrying one season's id, start and end times, hidden-reward flag and reward
 * tiers, read through the FamilySeasonConfig interface it implements. Every setter is private, so
 * only Gson's reflection writes the values. rewardLevels is filled from the JSON key
 * packageConfigList and, being lateinit, throws on read if that key is missing.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

class FamilySeasonConfigRes : FamilySeasonConfig {

    /**
     * 一期Id
     */
    @SerializedName("seasonId")
    override var seasonId: Int = 0
        private set

    /**
     * 开始时间
     */
    @SerializedName("startTime")
    override var startTime: Long = 0
        private set

    /**
     * 结束时间
     */
    @SerializedName("endTime")
    override var endTime: Long = 0
        private set

    /**
     * 是否显示隐藏奖励
     */
    @SerializedName("showHiddenReward")
    override var showHiddenReward: Boolean = false
        private set

    /**
     * 奖励包档次列表
     */
    @SerializedName("packageConfigList")
    override lateinit var rewardLevels: List<FamilySeasonRewardLevel>
        private set

    /**
     * The !is check rejects other FamilySeasonConfig implementations even when all their values
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilySeasonConfigRes) return false
        if (seasonId != other.seasonId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (showHiddenReward != other.showHiddenReward) return false
        if (rewardLevels != other.rewardLevels) return false
        return true
    }

    override fun hashCode(): Int {
        var result = seasonId
        // Long.hashCode folds the 64-bit time into an Int by xoring its upper and lower halves.
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + showHiddenReward.hashCode()
        result = 31 * result + rewardLevels.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilySeasonConfigRes(seasonId=$seasonId, startTime=$startTime, endTime=$endTime, showHiddenReward=$showHiddenReward, rewardLevels=$rewardLevels)"
    }

}
