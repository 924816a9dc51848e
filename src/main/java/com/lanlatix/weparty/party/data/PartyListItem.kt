/*
 * Sealed base of party list items; each subclass decides through isSameItem whether it matches
 * another item.
 */
package com.lanlatix.weparty.party.data

/**
 * Description 派对列表条目
 */
sealed class PartyListItem {
    abstract fun isSameItem(newItem: PartyListItem): Boolean
}
