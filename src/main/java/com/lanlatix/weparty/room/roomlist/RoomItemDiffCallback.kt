/*
 * Adapts DiffItem to DiffUtil.ItemCallback by passing both checks to the old item. Each DiffItem
 * type therefore decides identity and content equality against the new item.
 */
package com.lanlatix.weparty.room.roomlist

import androidx.recyclerview.widget.DiffUtil
import room.notify.DiffItem

class RoomItemDiffCallback : DiffUtil.ItemCallback<DiffItem>() {

    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
