package com.lanlatix.weparty.gift.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 动态区域内的实体内容
 * @property key String Key
 * @property value String 可以是文字，也可以是图片
 * @property type Int 类型，[DynamicEntityType]
 */
@Parcelize
data class GiftDynamicEntity(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("type")
    val type: Int
) : Parcelable
