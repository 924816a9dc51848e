/*
 * Handles a click either by passing it to the room setting fragment's handler or, for the help
 * float view, by opening the profile page of the reported user and then closing the float view.
 */
package com.lanlatix.weparty.room.attr.setting

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.room.userprotect.UserReqHelpFloatView

// Shared click listener: kind 0 targets the room setting fragment, any other kind the help float view.
class ReportedUserProfileClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The cast of target must match kind, so a mismatched pair throws ClassCastException
            // only when the view is clicked.
            0 -> RoomSettingFragment.onMusicRoomMoreClick(target as RoomSettingFragment, v)
            else -> {
                val floatView = target as UserReqHelpFloatView
                // With no top activity there is nothing to route from, so the click does nothing
                // and the float view stays shown.
                val topActivity = AppManager.topActivity ?: return
                val router = Router.createRequest(topActivity, "/userProfile")
                router.intent.putExtra(
                    "extra_uid",
                    floatView.floatData.helpData.reportedUid
                )
                router.route()
                floatView.dismiss("")
            }
        }
    }
}
