/*
 * Holds an id string together with an integer status and type, each named for Gson serialization.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class HangingIntimacyReq(
    @SerializedName("id")
    val id: String, // 亲密关系id
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int,
)
