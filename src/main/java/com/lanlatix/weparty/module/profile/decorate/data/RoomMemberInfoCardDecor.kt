/*
 * A room member info card decor item holding a sub resource url, a url and a scale ratio. Both
 * equals and isSameItem compare all three, and neither uses itemId.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class RoomMemberInfoCardDecor(
    val subResourceUrl: String?,
    val url: String?,
    val scaleRatio: Float?
) : DecorItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberInfoCardDecor) return false

        if (subResourceUrl != other.subResourceUrl) return false
        if (url != other.url) return false
        // Through the cast to Any?, NaN equals NaN and -0.0f differs from 0.0f.
        if (scaleRatio as Any? != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subResourceUrl?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun isSameItem(newItem: DecorItem): Boolean {
        if (newItem !is RoomMemberInfoCardDecor) return false
        // Float == here is IEEE, so 0.0f and -0.0f count as the same item, although equals tells
        // them apart.
        return subResourceUrl == newItem.subResourceUrl && url == newItem.url && scaleRatio == newItem.scaleRatio
    }

    override fun toString(): String {
        return "RoomMemberInfoCardDecor(subResourceUrl=$subResourceUrl, url=$url, scaleRatio=$scaleRatio)"
    }
}
