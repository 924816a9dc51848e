/*
 * A decor item for a list of cover strings, compared by the list's contents in order.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class UploadCoverDecor(
    val list: MutableList<String>
) : DecorItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadCoverDecor) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // Changing the list changes this hash, so keep the list unchanged while the item is used
        // as a hash key.
        return list.hashCode()
    }

    override fun isSameItem(newItem: DecorItem): Boolean {
        if (newItem !is UploadCoverDecor) return false
        return list == newItem.list
    }

    override fun toString(): String {
        return "UploadCoverDecor(list=$list)"
    }
}
