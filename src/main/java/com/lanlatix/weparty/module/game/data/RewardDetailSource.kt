/*
 * Describes one reward record read from JSON and passed between Android components as a
 * Parcelable.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only receiveStatus is a var, so it can change in place; rewardItemList may be null.
 */
@Parcelize
data class RewardDetailSource(
    @SerializedName("date")
    val date: Long,
    @GsonNullable
    @SerializedName("rewardItemList")
    val rewardItemList: ArrayList<RewardItem>? = null,
    @SerializedName("rewardSourceContent")
    val rewardSourceContent: String,
    @SerializedName("receiveStatus")
    var receiveStatus: Int
) : Parcelable
