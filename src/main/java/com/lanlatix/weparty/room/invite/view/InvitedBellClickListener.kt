/*
 * Handles a tap on the invite bell. Nothing happens unless the top activity exists and is valid.
 * In that case it routes to the room page with the bell's room id and the bell-invite join source,
 * closes the floating windows, and reports a button-click event.
 */
package com.lanlatix.weparty.room.invite.view

import android.view.View
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import room.notify.InviteBellHeadlineData
import stats.invite.event.InviteBellEvent
import app.switches.ActivityUtils

/**
 * 铃铛点击事件
 */
class InvitedBellClickListener(val headlineData: InviteBellHeadlineData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no top activity, the tap is ignored and no event is reported.
        val activity = AppManager.getTopActivity() ?: return
        if (ActivityUtils.isActivityValid(activity)) {
            Router.createRequest(activity, "/room").apply {
                intent.putExtra("extra_invited_bell_enter_room", true)
                // The room id comes from the headline data given at construction.
                // JoinRoomFrom.ROOM_BELL_INVITE.from labels where the entry came from.
                intent.putExtra("extra_enter_room_info", EnterRoomInfo(headlineData.roomId, JoinRoomFrom.ROOM_BELL_INVITE.from))
            }.route()
            // 收起悬浮窗
            WindowManagerProxy.getModeWindowManager().clearAll()

            val roomId = headlineData.roomId
            InviteBellEvent(CommonEventValue.Action.BTN_CLICK).apply {
                roomIdKey.set(roomId)
                sidKey.set(ProfileModule.getCurrentUid().toString())
                // The report is sent only after the validity check passes, with nextInvitedKey set
                // to false.
                nextInvitedKey.set(false)
                report()
            }
        }
    }
}
