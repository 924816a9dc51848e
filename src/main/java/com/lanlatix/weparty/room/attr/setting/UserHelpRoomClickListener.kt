/*
 * Handles a click either by passing it to the room setting fragment's chat switch handler or, for
 * the help float view, by routing to the reported room. The room request carries an EnterRoomInfo
 * built from the reported room id and a join source value.
 */
package com.lanlatix.weparty.room.attr.setting

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.userprotect.UserReqHelpFloatView

// Shared click listener: kind 0 targets the room setting fragment, any other kind the help float view.
class UserHelpRoomClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The cast of target must match kind, so a mismatched pair throws ClassCastException
            // at click time.
            0 -> RoomSettingFragment.onChatSwitchMoreClick(target as RoomSettingFragment, v)
            else -> {
                val floatView = target as UserReqHelpFloatView
                // Without a top activity the click is ignored.
                val topActivity = AppManager.topActivity ?: return
                val router = Router.createRequest(topActivity, "/room")
                // The join source marks this room entry as coming from a user help notification.
                router.intent.putExtra(
                    "extra_enter_room_info",
                    EnterRoomInfo(floatView.floatData.helpData.reportedRoomId, JoinRoomFrom.USER_HELP_NOTIFY.from)
                )
                router.route()
            }
        }
    }
}
