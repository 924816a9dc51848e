/*
 * Gson model of a pairing record: its id, the member uids, exp, level, several status ints, times
 * and a wedding count.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.SerializedName

data class CoupleBaseUserInfo(
    @SerializedName("intimacyId")
    val intimacyId: String,
    @SerializedName("intimacyCouples")
    val intimacyCouples: List<Long>,
    @SerializedName("exp")
    val exp: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("marriedStatus")
    val marriedStatus: Int,
    @SerializedName("partyStatus")
    val partyStatus: Int,
    @SerializedName("partyTime")
    val partyTime: Long,
    @SerializedName("weddingTime")
    val weddingTime: Long,
    @SerializedName("weddingNum")
    val weddingNum: Int
) {

    /**
     * Returns the first member uid that differs from coupleUid, so [10, 20] with 10 gives 20,
     * while an empty list or only matching uids gives 0.
     */
    fun findOtherCouple(coupleUid: Long): Long = intimacyCouples.firstOrNull { it != coupleUid } ?: 0L
}
