/*
 * Decides for the adapter's diffing when two skin rows are one item and when a row must rebind.
 */
package com.lanlatix.weparty.skin

import androidx.recyclerview.widget.DiffUtil

class SkinItemDiffCallback : DiffUtil.ItemCallback<SkinListItem>() {
    /**
     * Uses full equality, so areContentsTheSame runs only for pairs that are already equal.
     */
    override fun areItemsTheSame(
        oldItem: SkinListItem,
        newItem: SkinListItem
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: SkinListItem,
        newItem: SkinListItem
    ): Boolean = oldItem.isContentSame(newItem)
}
