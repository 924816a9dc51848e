/*
 * List entry for a session-list error or empty state, compared by its type alone.
 */
package message.items

import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType

data class CommonMessageErrorItem(
    val type: SessionListErrorEmptyType
) : DiffItem {

    /**
     * Data-class equality, so both entries must be this class with the same type.
     */
    override fun isSameItem(newItem: DiffItem): Boolean {
        return this == newItem
    }

    /**
     * Another item class gives null here, and since type is never null the result is false.
     */
    override fun isSameContent(newItem: DiffItem): Boolean {
        val newType = (newItem as? CommonMessageErrorItem)?.type
        return type == newType
    }

    override fun toString(): String = "CommonMessageErrorEmptyData(type=$type)"
}
