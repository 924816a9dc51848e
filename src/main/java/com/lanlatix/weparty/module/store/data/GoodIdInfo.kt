/*
 * A Parcelable record for Gson that pairs a goodId with its list of price options, both marked
 * @Must and mapped to JSON keys of the same name.
 */
package com.lanlatix.weparty.module.store.data

import android.os.Parcelable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodIdInfo(
    @Must
    @SerializedName("goodId")
    val goodId: Long,
    @Must
    @SerializedName("prices")
    val prices: List<GoodIdPrice>
) : Parcelable
