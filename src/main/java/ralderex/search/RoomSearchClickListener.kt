/*
 * Opens the room screen for a room found by search. It finds the Activity that hosts the clicked
 * view, builds a "/room" router request, and attaches an EnterRoomInfo with the room id and the
 * search-list join source. If no Activity is found, the click does nothing.
 */
package ralderex.search

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.data.SearchRoomInfo
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import app.ui.visibility.ViewVisibilityUtils

class RoomSearchClickListener(val info: SearchRoomInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewVisibilityUtils.findActivity(v)?.let {
            Router.createRequest(it, "/room").apply {
                intent.putExtra("extra_enter_room_info", EnterRoomInfo(info.roomId, JoinRoomFrom.SEARCH_LIST.from))
            }.route()
        }
    }
}
