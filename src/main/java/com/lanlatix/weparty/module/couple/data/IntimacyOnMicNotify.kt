/*
 * Gson push payload where JSON "otherUid", "uid" and "type" fill coupleUid, onMicUid and
 * coupleType.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.SerializedName

data class IntimacyOnMicNotify(
    @SerializedName("otherUid")
    val coupleUid: Long,
    @SerializedName("uid")
    val onMicUid: Long,
    @SerializedName("type")
    val coupleType: Int,
    @SerializedName("level")
    val level: Int
)
