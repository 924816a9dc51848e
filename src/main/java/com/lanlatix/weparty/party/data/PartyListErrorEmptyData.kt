/*
 * Error or empty page item; it matches another such item only when both have the same emptyType.
 */
package com.lanlatix.weparty.party.data

/**
 * Description 错误类型/空页面
 */
data class PartyListErrorEmptyItem(
    val emptyType: PartyListErrorEmptyType
) : PartyListItem() {
    override fun isSameItem(newItem: PartyListItem): Boolean = (newItem as? PartyListErrorEmptyItem)?.emptyType == emptyType
}
