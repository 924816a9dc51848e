/*
 * Holds a Long uid and an integer type, named for Gson serialization.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class InviteIntimacyReq(
    @SerializedName("uid")
    val uid: Long, // 邀请对象的uid
    @SerializedName("type")
    val type: Int,
)
