/*
 * Gson push payload carrying a user's info from "userInfo" and a type int from "type".
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.SerializedName

data class CoupleReleasedNotify(
    @SerializedName("userInfo")
    val coupleUserInfo: CoupleUserInfo,
    @SerializedName("type")
    val coupleType: Int
)
