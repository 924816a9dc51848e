/*
 * Turns a click on a gift-send headline into a SendGift right-button click. It passes the notify's
 * room id and a SEND_GIFT_HEADLINE entry source in a Bundle to the headline's listener.
 */
package com.lanlatix.weparty.headline.view

import android.os.Bundle
import android.view.View
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.GoodsSendNotify

class SendBackPackClickListener(private val notify: GoodsSendNotify, private val headline: SendBackPackGlobalHeadLine) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A room id of zero or below makes the click do nothing.
        if (notify.roomId > 0L) {
            headline.headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SendGift, Bundle().apply {
                putLong("extra_room_id", notify.roomId)
                putString("extra_enter_room_from", JoinRoomFrom.SEND_GIFT_HEADLINE.from)
            })
        }
    }
}
