package com.lanlatix.weparty.room.micseat.view.select.adapter

import androidx.recyclerview.widget.DiffUtil
import app.selection.SelectItem

class MemberSelectDiffCallback : DiffUtil.ItemCallback<SelectItem>() {
    override fun areItemsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean {
        // Items match when they share the same uid, so a changed field counts as a change to
        // the item.
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean {
        // Only uid, seat index and selection are compared; other fields changing alone do not
        // trigger a rebind.
        return oldItem.uid == newItem.uid && oldItem.micIndex == newItem.micIndex && oldItem.isSelected == newItem.isSelected
    }
}
