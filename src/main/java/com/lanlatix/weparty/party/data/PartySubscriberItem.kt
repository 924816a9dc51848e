/*
 * Subscriber row item; it matches only another subscriber item whose userInfo compares equal with
 * ==.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Description 订阅用户条目
 */
data class PartySubscriberItem(
    val userInfo: UserInfo
) : PartyListItem() {
    override fun isSameItem(newItem: PartyListItem): Boolean = (newItem as? PartySubscriberItem)?.userInfo == userInfo
}
