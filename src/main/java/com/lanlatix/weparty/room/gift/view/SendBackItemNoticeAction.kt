/*
 * Shows a send-back gift in the notice layout using the item's icon and count and the sender. The
 * single receiver is wrapped in a one-item list, and null is passed for the last two arguments.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class SendBackItemNoticeAction(
    private val giftItem: SendGiftItem,
    private val fromMember: UserInfo,
    private val toMember: UserInfo
) : (SendGiftNoticeLayout) -> Unit {
    override fun invoke(view: SendGiftNoticeLayout) {
        view.showGiftNotice(giftItem.iconUrl, giftItem.count, fromMember, listOf(toMember), null, null)
    }
}
