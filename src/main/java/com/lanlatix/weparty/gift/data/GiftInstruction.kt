/*
 * Holds a gift's description-page icon and text, read from JSON and passable as a Parcelable. For
 * a given language code it picks either the English or the default variant of each.
 */
package com.lanlatix.weparty.gift.data

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * 礼物描述
 * @property iconUrl String 描述页icon
 * @property desc String 描述页描述
 * @property enIconUrl String 英文描述页icon
 * @property enDesc String 英文描述页描述
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class GiftInstruction(
    // 描述页icon
    @Must
    @SerializedName("icon")
    val iconUrl: String,
    // 描述页描述
    @Must
    @SerializedName("desc")
    val desc: String,
    // 语言英文时的描述页icon地址，如果没有则使用iconUrl
    @SerializedName("enIcon")
    val enIconUrl: String,
    // 语言英文时的描述页描述，如果没有则使用desc
    @SerializedName("enDesc")
    val enDesc: String,
) : Parcelable {

    /**
     * Only the exact code "en" selects English, and an empty enDesc falls back to desc. For
     * example, "en" with enDesc "" returns desc, and "en-US" returns desc.
     */
    fun getDescBy(language: String): String {
        return if (language == "en") {
            if (enDesc.isEmpty()) {
                desc
            } else {
                enDesc
            }
        } else {
            desc
        }
    }

    /**
     * Follows the same rule as getDescBy: for "en", an empty enIconUrl falls back to iconUrl, and
     * any other language returns iconUrl.
     */
    fun getIconBy(language: String): String {
        return if (language == "en") {
            // 如果enIconUrl为空，说明不存在英文的 使用icon
            if (enIconUrl.isEmpty()) {
                iconUrl
            } else {
                enIconUrl
            }
        } else {
            // icon必须存在
            iconUrl
        }
    }
}
