package com.lanlatix.weparty.follow

import android.widget.TextView
import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.route.RoomRoutes.roomPageStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.server.jsonOf

/**
 * When the server tells that a specially followed user entered a room, the notice shows the user
 * with the "Go (n)" countdown, and its button enters that room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SpecialFollowOnlineNoticeTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theNoticeCountsDownAndItsButtonEntersTheRoom() {
        val main = startWithSocket(app)
        val me = ProfileModule.getSelfUid()
        call { FollowModule.fetchFollowCount(me) }
        val state = app.server.state
        val friend = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Lina Haddad") } }
        val room = state.rooms.create(friend.uid, "Lina's Den")
        synchronized(state.rooms) { room.members += friend.uid }

        state.notifier!!.notify(me, "URI_SPECIAL_FRIEND_ENTER_ROOM_NOTIFY",
            jsonOf("userInfo" to state.userInfo(friend.uid), "roomId" to room.roomId))
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager)
        val notice = awaitValue("the special-follow notice on the screen") {
            windows.views.filterIsInstance<SpecialFollowOnlineFloatView>().firstOrNull()
        }
        val go = notice.findViewById<TextView>(R.id.btn_go)
        awaitValue("the countdown on the button") { go.text.toString().takeIf { it.startsWith("Go (") } }
        assertEquals("Lina Haddad", notice.findViewById<TextView>(R.id.tv_name).text.toString())

        go.performClick()
        val started = roomPageStart(app)
        assertEquals(room.roomId, started.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
    }
}
