/*
 * Lets DiffUtil compare visitor list items by asking the old item for identity through isSameItem
 * and for equal content through isContentSame.
 */
package com.lanlatix.weparty.visitors

import visitors.list.DiffableItem
import androidx.recyclerview.widget.DiffUtil

class VisitorsDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {

    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
       return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.isContentSame(newItem)
    }
}
