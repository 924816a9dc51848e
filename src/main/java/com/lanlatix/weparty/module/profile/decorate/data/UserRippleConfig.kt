/*
 * User ripple effect settings that Gson reads from the keys scaleRatio and url. Missing keys stay
 * null, and equality and hashing use both values.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

class UserRippleConfig {
    @SerializedName("scaleRatio")
    val scaleRatio: Float? = null
    @SerializedName("url")
    val url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRippleConfig) return false

        if (url != other.url) return false
        // Through the cast to Any?, NaN equals NaN and -0.0f differs from 0.0f, matching hashCode.
        if (scaleRatio as Any? != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserRippleConfig(url=$url, scaleRatio=$scaleRatio)"
    }
}
