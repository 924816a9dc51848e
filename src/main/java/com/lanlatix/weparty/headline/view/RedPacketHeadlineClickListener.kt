/*
 * Turns a tap on a red packet headline into a SendRedPacket right-button click on the headline's
 * listener, passing the notify's room ID and the red packet headline entry source in a Bundle.
 */
package com.lanlatix.weparty.headline.view

import android.os.Bundle
import android.view.View
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.RoomRedPacketQueueNotify

class RedPacketHeadlineClickListener(private val roomInfo: RoomRedPacketQueueNotify, private val headline: RedPacketGlobalHeadline) : View.OnClickListener {
    override fun onClick(v: View?) {
        headline.apply {
            // Taps are ignored when roomId is zero or negative, so the listener is never called
            // without a usable room.
            if (roomInfo.roomId > 0L) {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SendRedPacket, Bundle().apply {
                    putLong("extra_room_id", roomInfo.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.RED_PACKET_HEADLINE.from)
                })
            }

        }
    }
}
