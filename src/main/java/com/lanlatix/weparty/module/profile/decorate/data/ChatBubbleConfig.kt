/*
 * Chat bubble effect settings that Gson reads from the keys "url" and "scaleRatio". A key missing
 * from the JSON leaves its field null, and equality and hashing use only these two values.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class ChatBubbleConfig {
    @GsonNullable
    @SerializedName("url")
    val url: String? = null //单动效资源url
    @GsonNullable
    @SerializedName("scaleRatio")
    val scaleRatio:Float? = null //特效缩放比例

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatBubbleConfig) return false

        if (url != other.url) return false
        // The cast to Any? makes this a boxed equals, so NaN matches NaN and -0.0f differs from
        // 0.0f, in step with hashCode.
        if (scaleRatio as Any? != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatBubbleConfig(url=$url, scaleRatio=$scaleRatio)"
    }
}
