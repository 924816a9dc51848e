/*
 * Represents an error or empty state row in the session list as a DiffableItem, so a list differ
 * matches and compares it by its type alone.
 */
package app.im.session

import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType

/**
 * Description: 会话列表 错误信息
 */
class SessionListErrorEmptyData(val type: SessionListErrorEmptyType) : DiffableItem() {

    /**
     * Delegates to equals, so two instances with the same type count as the same item.
     */
    override fun isSameItem(newItem: DiffableItem): Boolean {
        return this == newItem
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionListErrorEmptyData) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return  type.hashCode()
    }

    override fun isContentSame(newItem: DiffableItem): Boolean {
        return (newItem as? SessionListErrorEmptyData)?.type == type
    }

}
