/*
 * Describes one reward item inside a RewardDetailSource list. Each field maps to the JSON key of
 * the same name and travels between Android components through the Parcelable code that @Parcelize
 * generates.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is a val, so changes need copy(). Only rewardResourceName and rewardResourceUrl
 * are nullable and default to null, so every other field must be given when built in code.
 */
@Parcelize
data class RewardItem(
    @SerializedName("carveUpNum")
    val carveUpNum: Int,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    @SerializedName("goodIdLengthType")
    val goodIdLengthType: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("issueToPackage")
    val issueToPackage: Int,
    @SerializedName("jumpId")
    val jumpId: Int,
    @SerializedName("num")
    val num: Int,
    @SerializedName("packageId")
    val packageId: Int,
    @SerializedName("probability")
    val probability: Float,
    @SerializedName("rewardDuration")
    val rewardDuration: Int,
    @SerializedName("rewardEffectTime")
    val rewardEffectTime: Int,
    @SerializedName("rewardNum")
    val rewardNum: Int,
    @SerializedName("rewardNumScale")
    val rewardNumScale: Float,
    @SerializedName("rewardRate")
    val rewardRate: Float,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Int,
    @GsonNullable
    @SerializedName("rewardResourceName")
    val rewardResourceName: String? = null,
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int,
    @GsonNullable
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String? = null,
    @SerializedName("rewardValue")
    val rewardValue: Int,
    @SerializedName("source")
    val source: Int,
    @SerializedName("status")
    val status: Int
) : Parcelable
