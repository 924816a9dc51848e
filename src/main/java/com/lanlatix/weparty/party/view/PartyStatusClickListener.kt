/*
 * Handles a click on the party status area according to the activity status. A published party
 * toggles the viewer's reservation through the view callback, and a running party opens its
 * related room. Other statuses are ignored.
 */
package com.lanlatix.weparty.party.view

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import app.ui.visibility.ViewVisibilityUtils

class PartyStatusClickListener(private val partyView: PartyView) : View.OnClickListener {

    override fun onClick(v: View) {
        val statusInfo = partyView.statusInfo ?: return
        if (statusInfo.activityStatus == PartyActivityStatus.Published.status) {
            // The creator cannot reserve their own party, so the click is ignored when the current
            // uid matches.
            if (statusInfo.creatorUid == ProfileModule.getCurrentUid()) {
                return
            }
            val listener = partyView.partyViewCallBack ?: return
            // 用户点击状态区域，更新预约状态
            listener.onSubscribedClick(statusInfo, !statusInfo.subscribed)
        } else if (statusInfo.activityStatus == PartyActivityStatus.Running.status) {
            val activity = ViewVisibilityUtils.findActivity(partyView) ?: return
            // 跳到房间
            val request = Router.createRequest(activity, "/room")
            // The room is entered with the party's related room id and the party-activity join
            // source.
            request.intent.putExtra("extra_enter_room_info", EnterRoomInfo(statusInfo.relatedRoomId, JoinRoomFrom.PARTY_ACTIVITY.from))
            request.route()
        }
    }

}
