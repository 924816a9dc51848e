/*
 * Holds one level reward entry parsed by Gson: a source, a reward package id, a contribution
 * threshold, a claim flag, an optional list of reward items and a channel string, with value-based
 * equality, hashing and printing over all six.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class CpUserLevelReward {
    @SerializedName("source")
    var source = 0
    @SerializedName("rewardPackageId")
    var rewardPackageId = 0
    @SerializedName("contributeThreshold")
    var contributeThreshold = 0
    @SerializedName("canGetRewardFlag")
    var canGetRewardFlag = 0
    @GsonNullable
    @SerializedName("rewardItems")
    var rewardItems: List<CpRankingReward>? = null
    /**
     * Unless a non-null value is assigned, by Gson or by code, equals between two distinct
     * instances, hashCode and toString all throw, since each reads this lateinit property before
     * any other.
     */
    @SerializedName("channel")
    lateinit var channel: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpUserLevelReward) return false
        if (channel != other.channel) return false
        if (source != other.source) return false
        if (canGetRewardFlag != other.canGetRewardFlag) return false
        if (rewardPackageId != other.rewardPackageId) return false
        if (contributeThreshold != other.contributeThreshold) return false
        if (rewardItems != other.rewardItems) return false
        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + source
        result = 31 * result + canGetRewardFlag
        result = 31 * result + rewardPackageId
        result = 31 * result + contributeThreshold
        // A missing rewardItems list adds 0, consistent with equals treating two null lists as
        // equal.
        result = 31 * result + (rewardItems?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CpUserLevelReward(channel=$channel, source=$source, canGetRewardFlag=$canGetRewardFlag, rewardPackageId=$rewardPackageId, contributeThreshold=$contributeThreshold, rewardItems=$rewardItems)"
    }
}
