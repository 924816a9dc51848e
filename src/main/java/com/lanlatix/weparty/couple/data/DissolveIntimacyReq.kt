/*
 * Pairs an id string with an integer type, named for Gson serialization.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class DissolveIntimacyReq(
    @SerializedName("id")
    val id: String, // 亲密关系id
    @SerializedName("type")
    val type: Int,
)
