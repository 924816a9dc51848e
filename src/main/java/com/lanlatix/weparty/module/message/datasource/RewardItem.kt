/*
 * Gson-parsed, Serializable reward entry whose four fields, including giftExpiredDay and num, are
 * all held as strings.
 */
package com.lanlatix.weparty.module.message.datasource

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RewardItem(
    @SerializedName("url")
    val url: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("giftExpiredDay")
    val giftExpiredDay: String,
    @SerializedName("num")
    val num: String
):Serializable
