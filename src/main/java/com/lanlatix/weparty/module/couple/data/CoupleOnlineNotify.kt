/*
 * Gson push payload pairing a user's info, read from "userInfo", with a room id.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.SerializedName

data class CoupleOnlineNotify(
    @SerializedName("userInfo")
    val coupleUserInfo: CoupleUserInfo,
    @SerializedName("roomId")
    val roomId: Long
)
