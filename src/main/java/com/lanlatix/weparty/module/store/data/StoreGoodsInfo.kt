/*
 * Describes one store item, mapped from server JSON field names and passed between Android
 * components as a Parcelable. It carries price, type, validity and resource URLs, and may nest
 * child items of the same type. Its two getters pick the item's animation from either the newer
 * dynamic resource fields or the legacy URL. They use the same test, so the URL and its animation
 * type always come from the same source.
 */
package com.lanlatix.weparty.module.store.data

import android.os.Parcelable
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreGoodsInfo(
    @SerializedName("goldCoins")
    val goldCoins: Long = 0,
    @SerializedName("goodsType")
    val goodsType: Int = 0,
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("payType")
    val payType: Int = 0,
    @SerializedName("previewUrl")
    val previewUrl: String = "",
    @SerializedName("url")
    val resUrl: String = "",
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String = "",
    @SerializedName("newDynamicResourceUrl")
    @GsonNullable
    val newDynamicResourceUrl: String? = null,
    @SerializedName("newAnimType")
    val newAnimType: Int = 0,
    @SerializedName("validPeriod")
    val validPeriod: Long = 0,
    @SerializedName("scaleRatio")
    val scaleRatio: Float = 0f,
    @SerializedName("originalGoldCoins")
    @GsonNullable
    val originalGoldCoins: Int = 0,
    @SerializedName("intimacyType")
    @GsonNullable
    val intimacyType: Int = 0,
    @SerializedName("parentId")
    val parentId: Long = 0,
    @SerializedName("childGoodsList")
    @GsonNullable
    val childGoodsList: List<StoreGoodsInfo>? = null,
    @SerializedName("extraConfig")
    @GsonNullable
    val extraConfig: GoodsExtraConfig? = null
) : Parcelable {
    /**
     * A null or empty newDynamicResourceUrl means legacy data. In that case the type is inferred
     * from dynamicResourceUrl; otherwise newAnimType is used as sent.
     */
    fun getGoodAnimType(): Int {
        return if (newDynamicResourceUrl.isNullOrEmpty()) {
            EffectAnimType.fromUrl(dynamicResourceUrl)
        } else {
            newAnimType
        }
    }

    /**
     * Uses the same test as getGoodAnimType, so the returned URL matches that type.
     */
    fun getGoodDynamicResourceUrl(): String {
        return if (newDynamicResourceUrl.isNullOrEmpty()) {
            dynamicResourceUrl
        } else {
            newDynamicResourceUrl
        }
    }
}
