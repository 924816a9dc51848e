/*
 * Section title item; it matches only another title item with the same title type.
 */
package com.lanlatix.weparty.party.data

/**
 * Description 标题条目
 */
data class PartyTitleItem(
    val type: PartyTitleType
) : PartyListItem() {
    override fun isSameItem(newItem: PartyListItem): Boolean = (newItem as? PartyTitleItem)?.type == type
}
