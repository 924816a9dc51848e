/*
 * Holds the in-room user info card settings, filled by Gson from the "url", "scaleRatio" and
 * "subResourceUrl" keys. Setters are private, so other code can only read the values. equals,
 * hashCode and toString all cover the same three fields, and each may be null.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

/**
 * 房间内用户信息卡片的配置
 *
 */
class RoomMemberInfoCardConfig {
    @SerializedName("url")
    var url: String? = null
        /**
         * Private setter: outside this class, only reflective deserialization can assign it.
         */
        private set

    @SerializedName("scaleRatio")
    var scaleRatio: Float? = null
        private set

    @SerializedName("subResourceUrl")
    var subResourceUrl: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberInfoCardConfig) {
            return false
        }
        if (subResourceUrl != other.subResourceUrl) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (scaleRatio != other.scaleRatio) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so a config with all three fields null hashes to 0.
        var result = subResourceUrl?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomMemberInfoCardConfig(subResourceUrl=$subResourceUrl, url=$url, scaleRatio=$scaleRatio)"
    }


}
