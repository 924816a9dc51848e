/*
 * Tells DiffUtil how to compare backpack list entries: two entries are the same item when they are
 * equal, and their contents match when isContentSame says so.
 */
package com.lanlatix.weparty.gift.backpack

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.gift.data.DiffableItem

class BackpackItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.isContentSame(newItem)
    }

}
