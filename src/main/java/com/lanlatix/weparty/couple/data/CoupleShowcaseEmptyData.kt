/*
 * Marks an empty showcase state as one diffable item whose only content is its empty type.
 */
package com.lanlatix.weparty.couple.data

data class CoupleShowcaseEmptyData(
    val type: CoupleShowcaseEmptyType
) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleShowcaseEmptyData
    }

    /**
     * A different type counts as a content change of the same item.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return (newItem as? CoupleShowcaseEmptyData)?.let {
            this.type == it.type
        } ?: false
    }
}
