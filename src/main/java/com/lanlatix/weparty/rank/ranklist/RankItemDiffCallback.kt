/*
 * Lets DiffUtil match rank entries by isSameItem and then compare them with equals, so a matched
 * entry is rebound only when its data differs.
 */
package com.lanlatix.weparty.rank.ranklist

import androidx.recyclerview.widget.DiffUtil
import app.rank.data.DiffableItem

class RankItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.isSameItem(newItem)
    }
}
