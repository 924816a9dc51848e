/*
 * On click, routes the top activity to "/room" with an EnterRoomInfo for roomId, tagged as coming
 * from the couple online notify, and then dismisses the float view.
 */
package com.lanlatix.weparty.couple.view

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom

class JoinRoomClickListener(private val roomId: Long, private val floatView: CoupleOnlineFloatView) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // If there is no top activity, nothing runs, and the float view stays shown.
        AppManager.getTopActivity()?.let {
            val request = Router.createRequest(it, "/room")
            request.intent.putExtra(
                "extra_enter_room_info",
                EnterRoomInfo(roomId, JoinRoomFrom.COUPLE_ONLINE_NOTIFY.from)
            )
            request.route()
            floatView.dismiss("")
        }
    }
}
