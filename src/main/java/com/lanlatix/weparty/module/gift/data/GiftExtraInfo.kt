/*
 * Maps a gift's display options via Gson keys: how long the info shows in milliseconds, a name
 * background image and a nullable vertical bias for the info. Equality, hashing and text output
 * cover all three fields.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class GiftExtraInfo {
    /**
     * 展示时长（毫秒）
     */
    @SerializedName("showInfoMs")
    private var showInfoMs: Long = 0L

    /**
     * 背景图
     */
    @SerializedName("nameBgUrl")
    private var nameBgUrl: String = ""

    /**
     * 信息的垂直 bias
     */
    @SerializedName("infoVerticalBias")
    @GsonNullable
    private var infoVerticalBias: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftExtraInfo) return false

        if (showInfoMs != other.showInfoMs) return false
        // nameBgUrl is private and stays an empty string when a response omits "nameBgUrl".
        if (nameBgUrl != other.nameBgUrl) return false
        // A null bias on both sides counts as equal here.
        if (infoVerticalBias != other.infoVerticalBias) return false

        return true
    }

    override fun hashCode(): Int {
        var result = showInfoMs.hashCode()
        result = 31 * result + nameBgUrl.hashCode()
        // A null bias adds 0 to the hash instead of calling hashCode on null.
        result = 31 * result + (infoVerticalBias?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GiftExtraInfo(showInfoMs=$showInfoMs, nameBgUrl=$nameBgUrl, infoVerticalBias=$infoVerticalBias)"
    }
}
