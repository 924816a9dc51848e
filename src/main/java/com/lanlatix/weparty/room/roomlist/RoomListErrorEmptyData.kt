/*
 * Single error or empty placeholder row: any two instances count as the same item, and it is
 * redrawn when its type or height changes.
 */
package com.lanlatix.weparty.room.roomlist

import room.notify.DiffItem

data class RoomListErrorEmptyData(val emptyType: RoomListErrorEmptyType, val height: Int?) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is RoomListErrorEmptyData
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return newItem is RoomListErrorEmptyData &&
                emptyType == newItem.emptyType && height == newItem.height
    }
}
