/*
 * Given a map from uid to user info, shows a send-back gift both in the notice layout and on the
 * chat screen. The sender and the receiver of the gift item must both be in the map, or the action
 * returns with nothing shown. Otherwise the notice layout receives a SendBackItemNoticeAction, and
 * then a SEND_GIFT message built from the same item is added to the chat message view model.
 */
package com.lanlatix.weparty.room.gift.view

import app.chat.message.Message2
import app.chat.message.SendGiftMsgContent
import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.chat.data.MessageType

internal class SendBackItemMemberAction(
    // 赠送礼物
    private val giftItem: SendGiftItem,
    private val comp: RoomGiftComp
) : (Map<Long, UserInfo>) -> Unit {

    override fun invoke(memberMap: Map<Long, UserInfo>) {
        // 确认用户数据
        val fromMember = memberMap[giftItem.fromUid] ?: return
        val toMember = memberMap[giftItem.toUid] ?: return

        // 礼物通知
        val giftNoticeLayout = comp.giftNoticeLayout.value
        giftNoticeLayout.view(SendBackItemNoticeAction(
            giftItem = giftItem,
            fromMember = fromMember,
            toMember = toMember
        ))

        // 礼物公屏通知
        comp.chatMessageViewModel.addMessages(
            listOf(
                Message2(MessageType.SEND_GIFT).apply {
                    // The message carries both resolved users plus the item's icon, count and room
                    // id, and it is added as a one-element list.
                    content = (
                        SendGiftMsgContent(
                            fromUser = fromMember,
                            toUser = toMember,
                            giftIconUrl = giftItem.iconUrl,
                            giftCount = giftItem.count,
                            roomId = giftItem.roomId
                        )
                    )
                }
            )
        )
    }
}
