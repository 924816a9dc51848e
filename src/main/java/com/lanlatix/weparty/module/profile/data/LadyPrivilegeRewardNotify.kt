/*
 * Carries a reward notification that Gson parses from JSON. With the no-argument constructor, any
 * field missing from the JSON keeps its default of 0 or null. The setters are private, so only
 * reflective parsing fills the fields. Equality, hash and text all cover every one of the four
 * fields.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

class LadyPrivilegeRewardNotify {
    /**
     * seqId and rewardReason are private and are read only by equals, hashCode and toString here.
     */
    @SerializedName("seqId")
    private var seqId: Long = 0L

    @SerializedName("rewardReason")
    private var rewardReason: Long = 0L
    /**
     * Provide Receive Rewards Type
     */
    @SerializedName("listRewardTypes")
    var listRewardTypes: List<Long>? = null
        private set

    @SerializedName("rewardConditionParams")
    var rewardConditionParams: Map<String, Long>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LadyPrivilegeRewardNotify) return false

        if (seqId != other.seqId) return false
        if (rewardReason != other.rewardReason) return false
        if (listRewardTypes != other.listRewardTypes) return false
        if (rewardConditionParams != other.rewardConditionParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + rewardReason.hashCode()
        // A null list or map adds 0 to the hash, which agrees with equals treating two nulls as
        // equal.
        result = 31 * result + (listRewardTypes?.hashCode() ?: 0)
        result = 31 * result + (rewardConditionParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LadyPrivilegeRewardNotify(seqId=$seqId, rewardReason=$rewardReason, listRewardTypes=$listRewardTypes, rewardConditionParams=$rewardConditionParams)"
    }
}
