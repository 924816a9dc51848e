/*
 * On click, this first reports a button-click statistic for entering a room. It then routes from
 * the component's activity to the room page, carrying an EnterRoomInfo built from the fixed room
 * id and the profile join source.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.profile.stat.ProfileStatEvent

class EnterRoomClickListener2(
    private val comp: ProfileUserBasisInfoComp,
    private val roomId: Long,
) : View.OnClickListener {

    override fun onClick(v: View) {
        ProfileStatEvent(Action.BTN_CLICK).apply {
            btnParam.value = ProfileStatEvent.Btn.ENTER_ROOM
        }.report()
        val request = Router.createRequest(comp.requireActivity(), "/room")
        // The room id is the one captured when the listener was built, not one read at click time.
        // If the room changes, a new listener is needed.
        request.intent.putExtra(
            "extra_enter_room_info",
            EnterRoomInfo(roomId, JoinRoomFrom.PROFILE.from)
        )
        request.route()
    }
}
