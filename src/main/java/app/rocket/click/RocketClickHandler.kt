/*
 * Handles a click in one of two ways, chosen by the type code given at construction, and data
 * holds the object that branch needs.
 */
package app.rocket.click

import android.view.View
import app.rocket.RocketUpgradeNotify
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.facebook.internal.WebDialog

class RocketClickHandler(val data: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // type 为 0 时进入火箭头条对应的房间，否则关闭 WebDialog
        when (type) {
            0 -> {
                // For type 0, data must be a RocketUpgradeNotify; the cast throws otherwise and
                // smart-casts data for the lines below.
                data as RocketUpgradeNotify
                // With no top activity the click does nothing.
                AppManager.topActivity?.let {
                    val info = EnterRoomInfo(
                        data.roomId,
                        JoinRoomFrom.ROCKET_HEADLINE.from,
                        rocketLevel = data.level,
                    )
                    // The room info is put on the /room request's intent before route() runs.
                    Router.createRequest(it, "/room").apply {
                        intent.putExtra("extra_enter_room_info", info)
                        route()
                    }
                }
            }
            else -> {
                // Any non-zero type needs data to be a WebDialog, or the cast throws.
                data as WebDialog
                data.cancel()
            }
        }
    }
}
