/*
 * Singleton footer item that reports itself the same as any item.
 */
package com.lanlatix.weparty.party.data

/**
 * Description 底部Footer条目
 */
object PartyFooterItem : PartyListItem() {
    override fun isSameItem(newItem: PartyListItem): Boolean = true
}
