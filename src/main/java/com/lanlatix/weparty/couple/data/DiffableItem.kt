/*
 * Defines an identity check and a content check that each implementing item makes against another.
 */
package com.lanlatix.weparty.couple.data

interface DiffableItem {
    fun areItemsTheSame(newItem: DiffableItem): Boolean
    fun areContentsTheSame(newItem: DiffableItem): Boolean
}
