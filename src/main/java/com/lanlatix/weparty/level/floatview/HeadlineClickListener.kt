/*
 * Handles taps on the level-up headline: a positive room id from the notify opens the room screen,
 * and any other value opens that user's profile. Either way the headline is dismissed after
 * routing. With no top activity the tap does nothing and the headline stays.
 */
package com.lanlatix.weparty.level.floatview

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom

class HeadlineClickListener(
    private val floatView: LevelUpgradeHeadlineFloatView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val topActivity = AppManager.getTopActivity() ?: return
        val roomId = floatView.data.notify.getRoomId()
        // Zero or negative room ids fall through to the profile route.
        if (roomId > 0L) {
            val request = Router.createRequest(topActivity, "/room")
            request.intent.putExtra(
                "extra_enter_room_info",
                EnterRoomInfo(roomId, JoinRoomFrom.COUPLE_ONLINE_NOTIFY.from)
            )
            request.route()
            floatView.dismiss("")
        } else {
            val request = Router.createRequest(topActivity, "/userProfile")
            request.intent.putExtra("extra_uid", floatView.data.notify.getUid())
            request.route()
            floatView.dismiss("")
        }
    }
}
