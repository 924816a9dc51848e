/*
 * Singleton list entry that matches any other CoupleEmptyItem2 and never reports changed content.
 */
package com.lanlatix.weparty.couple.data

object CoupleEmptyItem2 : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleEmptyItem2
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return true
    }
}
