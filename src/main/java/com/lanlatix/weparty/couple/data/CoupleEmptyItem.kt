/*
 * A stateless placeholder item that matches only itself and whose contents never differ.
 */
package com.lanlatix.weparty.couple.data

object CoupleEmptyItem: DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleEmptyItem
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return true
    }
}
