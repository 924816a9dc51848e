/*
 * Turns a tap on a send-gift headline into a SendGift right-button click on the headline's
 * listener, passing the notify's room ID and the send-gift headline entry source in a Bundle.
 */
package com.lanlatix.weparty.headline.view

import android.os.Bundle
import android.view.View
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.GiftSendNotify

class SendGiftHeadlineClickListener(private val roomInfo: GiftSendNotify, private val headline: SendGiftGlobalHeadline): View.OnClickListener {
    override fun onClick(v: View?) {
        headline.apply {
            // Taps are ignored when roomId is zero or negative, so the listener is not called
            // without a usable room.
            if (roomInfo.roomId > 0L) {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SendGift, Bundle().apply {
                    putLong("extra_room_id", roomInfo.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.SEND_GIFT_HEADLINE.from)
                })
            }
        }
    }
}
