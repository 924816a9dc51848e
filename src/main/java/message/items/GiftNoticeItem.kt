/*
 * List entry wrapping one gift notice message, compared field by field for content changes.
 */
package message.items

import app.im.session.CommonMessageData

data class GiftNoticeItem(
    val message: CommonMessageData
) : DiffItem {

    /**
     * Any two gift notice entries count as the same item whatever their messages, so only
     * isSameContent tells them apart.
     */
    override fun isSameItem(newItem: DiffItem): Boolean {
        return newItem is GiftNoticeItem
    }

    override fun isSameContent(newItem: DiffItem): Boolean {
        // An item of another class never matches in content.
        val newMessage = newItem as? GiftNoticeItem ?: return false
        val old = message
        val new = newMessage.message
        // Compares these eight message fields. A difference in any field outside them is not
        // treated as a content change.
        return old.id == new.id
                && old.receiver == new.receiver
                && old.messageType == new.messageType
                && old.title == new.title
                && old.content == new.content
                && old.clickAction == new.clickAction
                && old.createTime == new.createTime
                && old.status == new.status
    }

    override fun toString(): String = "GiftNoticeMessageItemData(message=$message)"
}
