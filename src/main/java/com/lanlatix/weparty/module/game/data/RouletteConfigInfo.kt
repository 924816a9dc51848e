/*
 * Gson-parsed Parcelable roulette settings: an Int limitNum plus two Float rebates, officialRebate
 * and ownerRebate.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouletteConfigInfo(
    @SerializedName("limitNum")
    val limitNum: Int,
    @SerializedName("officialRebate")
    val officialRebate: Float,
    @SerializedName("ownerRebate")
    val ownerRebate: Float
) : Parcelable
