/*
 * Singleton spacer entry that matches only itself and never reports changed content.
 */
package com.lanlatix.weparty.couple.data

object CoupleSpaceItem : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean = newItem is CoupleSpaceItem
    override fun areContentsTheSame(newItem: DiffableItem): Boolean = true
}
