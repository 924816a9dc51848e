/*
 * A Parcelable price option for Gson holding a discount id, price, duration and discount, each
 * marked @Must.
 */
package com.lanlatix.weparty.module.store.data

import android.os.Parcelable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodIdPrice(
    @Must
    @SerializedName("discountId")
    val discountId: Long,
    @Must
    @SerializedName("price")
    val price: Int,
    @Must
    @SerializedName("duration")
    val duration: Long,
    @Must
    @SerializedName("discount")
    val discount: Int,
    var isSelected: Boolean = false
) : Parcelable
