package com.lanlatix.weparty.room.route

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.RoomActivity
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf

/** What the "/room" route tests share: the route opened as a room list entry opens it, and the room page it starts. */
internal object RoomRoutes {

    /** Opens "/room" from [from] for [roomId], as the room list does. */
    fun openRoom(from: FragmentActivity, roomId: Long) {
        Router.createRequest(from, "/room").apply {
            intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_LIST.from))
        }.route()
    }

    /** The room page's start the route made (the interceptor lets it on once the room is joined). */
    fun roomPageStart(app: SignedInApp): Intent {
        var started: Intent? = null
        waitFor("the room page's start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == RoomActivity::class.java.name }
                ?.also { started = it } != null
        }
        return started!!
    }
}
