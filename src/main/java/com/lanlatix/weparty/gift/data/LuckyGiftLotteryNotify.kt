package com.lanlatix.weparty.gift.data

import android.os.Parcelable
import com.lanlatix.weparty.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * 幸运礼物抽中的通知
 * @property userInfo UserInfo 谁抽中了
 * @property giftInfo GiftInfo 抽中了什么礼物
 * @property lotteryRatio Int 抽中倍数
 * @property lotteryCoins Int 获得多少金币
 * @property showPlace Int 展示位置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class LuckyGiftLotteryNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("giftInfo")
    val giftInfo: GiftInfo,
    @SerializedName("lotteryRatio")
    val lotteryRatio: Int,
    @SerializedName("lotteryCoins")
    val lotteryCoins: Int,
    @SerializedName("showPlace")
    val showPlace: Int,
) : Parcelable
