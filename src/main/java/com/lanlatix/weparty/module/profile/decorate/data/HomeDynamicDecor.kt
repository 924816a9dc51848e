/*
 * A home dynamic decor item holding a sub resource url, a url and a scale ratio. Both equals and
 * isSameItem compare all three, and both ignore itemId.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class HomeDynamicDecor(
    val subResourceUrl: String?,
    val url: String?,
    val scaleRatio: Float?
) : DecorItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeDynamicDecor) return false

        if (subResourceUrl != other.subResourceUrl) return false
        if (url != other.url) return false
        if (scaleRatio as Any? != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with only scaleRatio 1.0f set, the result is 31*(31*0+0)+1065353216 =
        // 1065353216, the Float bits of 1.0f.
        var result = subResourceUrl?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun isSameItem(newItem: DecorItem): Boolean {
        if (newItem !is HomeDynamicDecor) return false
        // Float == here is IEEE, so a NaN ratio never matches, unlike in equals.
        return subResourceUrl == newItem.subResourceUrl && url == newItem.url && scaleRatio == newItem.scaleRatio
    }

    override fun toString(): String {
        return "HomeDynamicDecor(subResourceUrl=$subResourceUrl, url=$url, scaleRatio=$scaleRatio)"
    }
}
