/*
 * Wraps a Gson-parsed list of reward detail entries, which may be absent, and bases equality,
 * hashing and printing on that one list.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class CommonActivityRewardInfo2 {
    @GsonNullable
    @SerializedName("detailList")
    val detailList: List<CommonActivityRewardInfoData>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonActivityRewardInfo2) return false
        if (detailList != other.detailList) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, consistent with equals treating two null lists as equal.
        return detailList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CommonActivityRewardInfo(detailList=$detailList)"
    }
}
