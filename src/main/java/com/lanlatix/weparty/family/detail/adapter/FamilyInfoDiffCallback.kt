/*
 * Two stars count as the same item when matchesContent says so, and as unchanged only when they
 * are fully equal.
 */
package com.lanlatix.weparty.family.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import app.family.model.FamilyStarInfo

class FamilyInfoDiffCallback : DiffUtil.ItemCallback<FamilyStarInfo>() {
    override fun areContentsTheSame(oldItem: FamilyStarInfo, newItem: FamilyStarInfo): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: FamilyStarInfo, newItem: FamilyStarInfo): Boolean {
        return oldItem.matchesContent(newItem)
    }
}
