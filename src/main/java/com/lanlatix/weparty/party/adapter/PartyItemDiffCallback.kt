/*
 * Lets DiffUtil match party rows with the items' own isSameItem test. A matched row counts as
 * unchanged only when the two items are equal under equals.
 */
package com.lanlatix.weparty.party.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.party.data.PartyListItem

class PartyItemDiffCallback : DiffUtil.ItemCallback<PartyListItem>() {
    override fun areItemsTheSame(oldItem: PartyListItem, newItem: PartyListItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: PartyListItem, newItem: PartyListItem): Boolean {
        return oldItem == newItem
    }
}
