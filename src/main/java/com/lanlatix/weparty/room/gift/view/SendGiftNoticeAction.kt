/*
 * Shows a regular gift notice from a send-gift notify, using the icon from its gitInfo, the
 * notify's count, the sender and the full receiver list. Null is passed fifth and the notify
 * itself last.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class SendGiftNoticeAction(
    private val sendGiftNotify: SendGiftNotify,
    private val fromMember: UserInfo,
    private val toUsersList: List<UserInfo>
) : (SendGiftNoticeLayout) -> Unit {
    override fun invoke(view: SendGiftNoticeLayout) {
        view.showGiftNotice(
            sendGiftNotify.gitInfo.iconUrl,
            sendGiftNotify.count,
            fromMember,
            toUsersList,
            null,
            sendGiftNotify
        )
    }
}
