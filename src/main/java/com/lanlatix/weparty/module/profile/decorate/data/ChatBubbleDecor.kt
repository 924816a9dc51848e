/*
 * A chat bubble decor item built from a url and a scale ratio. Both equals and isSameItem compare
 * those two values and leave out itemId.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class ChatBubbleDecor(
    val url: String?,
    val scaleRatio: Float?
) : DecorItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatBubbleDecor) return false

        if (url != other.url) return false
        if (scaleRatio as Any? != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun isSameItem(newItem: DecorItem): Boolean {
        if (newItem !is ChatBubbleDecor) return false
        // Plain Float == here is an IEEE comparison, so a NaN ratio never matches, unlike in
        // equals.
        return url == newItem.url && scaleRatio == newItem.scaleRatio
    }

    override fun toString(): String {
        return "ChatBubbleDecor(url=$url, scaleRatio=$scaleRatio)"
    }
}
