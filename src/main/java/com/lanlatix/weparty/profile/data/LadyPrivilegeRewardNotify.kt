/*
 * Holds a reward notification that Gson fills from JSON by the @SerializedName keys, and compares
 * instances by value. Only the list and the map can be read from outside. seqId and rewardReason
 * are private and appear only in toString, hashCode and equals.
 */
package com.lanlatix.weparty.profile.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class LadyPrivilegeRewardNotify {
    @SerializedName("seqId")
    private var seqId: Long = 0

    @SerializedName("rewardReason")
    private var rewardReason: Long = 0

    @SerializedName("listRewardTypes")
    var listRewardTypes: MutableList<Long>? = null
        private set

    @SerializedName("rewardConditionParams")
    var rewardConditionParams: Map<String, Long>? = null
        private set

    override fun toString(): String {
        return "LadyPrivilegeRewardNotify(seqId=$seqId, rewardReason=$rewardReason, listRewardTypes=$listRewardTypes, rewardConditionParams=$rewardConditionParams)"
    }

    /**
     * Folds the four fields into one value by multiplying by 31 at each step, using 0 for a null
     * collection. This keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = result * 31 + rewardReason.hashCode()
        result = result * 31 + (listRewardTypes?.hashCode() ?: 0)
        result = result * 31 + (rewardConditionParams?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LadyPrivilegeRewardNotify) return false
        val rewardNotify = other
        if (seqId != rewardNotify.seqId) return false
        if (rewardReason != rewardNotify.rewardReason) return false
        // List and map equality compares contents, so two distinct instances with the same
        // elements in the same order match. Two nulls also match.
        if (listRewardTypes != rewardNotify.listRewardTypes) return false
        if (rewardConditionParams != rewardNotify.rewardConditionParams) return false
        return true
    }
}
