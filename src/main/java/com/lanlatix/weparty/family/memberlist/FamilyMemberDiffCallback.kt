/*
 * Adapts DiffUtil's item callback to FamilyDiffItem by delegating each check to the old item,
 * given the new one, so every item type defines its own identity, content equality and change
 * payload.
 */
package com.lanlatix.weparty.family.memberlist

import androidx.recyclerview.widget.DiffUtil
import app.family.model.FamilyDiffItem

class FamilyMemberDiffCallback : DiffUtil.ItemCallback<FamilyDiffItem>() {

    override fun areItemsTheSame(
        oldItem: FamilyDiffItem,
        newItem: FamilyDiffItem
    ): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun getChangePayload(
        oldItem: FamilyDiffItem,
        newItem: FamilyDiffItem
    ): Any? {
        return oldItem.getChangePayload(newItem)
    }

    override fun areContentsTheSame(
        oldItem: FamilyDiffItem,
        newItem: FamilyDiffItem
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
