/*
 * Tells DiffUtil how to compare gift list entries. Identity comes from each item's isContentSame,
 * and content equality comes from the data's equals.
 */
package com.lanlatix.weparty.gift.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.gift.data.DiffItem

class GiftItemDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
    override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.isContentSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem == newItem
    }
}
