package com.lanlatix.weparty.message.datasource

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.io.Serializable

/**
 * Gson uses this adapter factory for the class. Every field is a non-null String, including the
 * day count and quantity.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RewardItem(
    @SerializedName("url") val url: String,
    @SerializedName("title") val title: String,
    @SerializedName("giftExpiredDay") val giftExpiredDay: String,
    @SerializedName("num") val num: String
) : Serializable
