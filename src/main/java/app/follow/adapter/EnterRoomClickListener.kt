/*
 * Sends the user from the float view to the room screen for the given room id, marks the entry as
 * coming from the couple-online notification, and then dismisses the float view.
 */
package app.follow.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom

class EnterRoomClickListener(
    private val roomId: Long,
    private val floatView: SpecialFollowOnlineFloatView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no activity on top, the click does nothing and the float view stays shown.
        val context = AppManager.getTopActivity() ?: return
        Router.createRequest(context, "/room")
            .apply {
                intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.COUPLE_ONLINE_NOTIFY.from))
            }
            .route()
        floatView.dismiss("")
    }
}
