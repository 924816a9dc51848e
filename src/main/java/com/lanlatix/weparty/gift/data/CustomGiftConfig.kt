package com.lanlatix.weparty.gift.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

// 自定义礼物的配置数据
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class CustomGiftConfig(
    // 用户等级
    @SerializedName("userLevel")
    val userLevel: Int,
    // 我的礼物
    @GsonNullable
    @SerializedName("myGift")
    val myGiftInfo: GiftInfo? = null,
    // 情侣礼物
    @GsonNullable
    @SerializedName("cpGift")
    val cpGiftInfo: GiftInfo? = null,
    // 续费选项
    @SerializedName("renewalConfig")
    val renewalConfig: Map<Long, Int>,
    // 修改内容的钱
    @SerializedName("modifyPrice")
    val modifyPrice: Int,
    @SerializedName("configList")
    val configList: List<GiftInfo>
) : Parcelable
