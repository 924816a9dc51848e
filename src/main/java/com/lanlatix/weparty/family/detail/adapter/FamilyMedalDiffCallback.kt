/*
 * Lets DiffUtil compare family medals by handing the identity and content checks to the medal's
 * own areItemsTheSame and areContentsTheSame, so list updates touch only medals that changed.
 */
package com.lanlatix.weparty.family.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.family.data.FamilyMedal

class FamilyMedalDiffCallback : DiffUtil.ItemCallback<FamilyMedal>() {

    override fun areItemsTheSame(oldItem: FamilyMedal, newItem: FamilyMedal): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: FamilyMedal, newItem: FamilyMedal): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
