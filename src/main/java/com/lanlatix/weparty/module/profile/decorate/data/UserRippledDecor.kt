/*
 * A user ripple decor item built from a url and a scale ratio. Both equals and isSameItem compare
 * those two values and leave out itemId.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class UserRippledDecor(
    val url: String?,
    val scaleRatio: Float?
) : DecorItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRippledDecor) return false

        if (url != other.url) return false
        if (scaleRatio as Any? != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: url null and scaleRatio 2.0f give 31*0 + 1073741824 = 1073741824.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun isSameItem(newItem: DecorItem): Boolean {
        if (newItem !is UserRippledDecor) return false
        // This is an IEEE Float ==, so a NaN ratio never matches here.
        return url == newItem.url && scaleRatio == newItem.scaleRatio
    }

    override fun toString(): String {
        return "UserRippledDecor(url=$url, scaleRatio=$scaleRatio)"
    }
}
