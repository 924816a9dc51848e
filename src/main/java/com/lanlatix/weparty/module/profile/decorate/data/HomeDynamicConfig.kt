/*
 * Home dynamic effect settings that Gson reads from the keys url, scaleRatio and subResourceUrl. A
 * key missing from the JSON leaves its field null, and equality and hashing use all three values.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

class HomeDynamicConfig {
    @SerializedName("url")
    val url:String? = null //图片url
    @SerializedName("scaleRatio")
    val scaleRatio:Float? = null
    @SerializedName("subResourceUrl")
    val subResourceUrl:String? = null //动效url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeDynamicConfig) return false

        if (subResourceUrl != other.subResourceUrl) return false
        if (url != other.url) return false
        // The cast to Any? gives a boxed comparison, so NaN equals NaN and -0.0f differs from
        // 0.0f, matching hashCode.
        if (scaleRatio as Any? != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the order subResourceUrl, url, scaleRatio, and all three null gives
        // 0.
        var result = subResourceUrl?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeDynamicConfig(subResourceUrl=$subResourceUrl, url=$url, scaleRatio=$scaleRatio)"
    }
}
