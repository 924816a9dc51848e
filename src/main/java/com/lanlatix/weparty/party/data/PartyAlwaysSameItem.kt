/*
 * Singleton list item that reports itself the same as any item.
 */
package com.lanlatix.weparty.party.data

/**
 * Description 总是同一个条目
 */
object PartyAlwaysSameItem : PartyListItem() {
    override fun isSameItem(newItem: PartyListItem): Boolean = true
}
