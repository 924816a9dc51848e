/*
 * Represents a selectable couple type entry whose mutable selected flag and type both decide
 * content equality.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CoupleType

data class CoupleTypeData(
    val type: CoupleType,
    var selected: Boolean
) : DiffableItem {
    /**
     * Returns false for every pair, even with an equal type, so no two entries ever count as one
     * item.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return false
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return (newItem as? CoupleTypeData)?.let {
            this.type == it.type && this.selected == it.selected
        } ?: false
    }
}
