/*
 * Once a uid-to-user map arrives, shows the gift notice and posts the chat message for one item of
 * a gift send. The item's position and the item list's size are passed to the chat message.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.data.UserInfo

class AddInfoNoticeCallback(
    private val giftItem: SendGiftItem,
    private val comp: RoomGiftComp,
    private val sendGiftNotify: SendGiftNotify,
    private val index: Int,
    private val sendGiftItems: List<SendGiftItem>
) : (Map<Long, UserInfo>) -> Unit {
    override fun invoke(memberMap: Map<Long, UserInfo>) {
        // A missing sender or receiver ends the call early, so neither the notice nor the chat
        // message is produced.
        val fromUser = memberMap[giftItem.fromUid] ?: return
        val toUser = memberMap[giftItem.toUid] ?: return
        val giftNoticeLayout = comp.giftNoticeLayout.value
        giftNoticeLayout.view {
            it.showGiftNotice(giftItem.iconUrl, giftItem.count, fromUser, listOf(toUser), null,sendGiftNotify)
        }
        // This runs after the notice request, for the same sender and receiver pair.
        comp.sendGiftChatMessage(sendGiftNotify, fromUser, toUser, index, sendGiftItems.size)
    }
}
