package com.lanlatix.weparty.room.route

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.nothingThrowsWhile
import com.lanlatix.weparty.host.startOf
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.lock.dialog.EnterRoomInputPasswordDialog
import com.lanlatix.weparty.room.route.RoomRoutes.openRoom
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room route's interceptor stops the route when there is no room to enter (no room named, nor
 * an invite's), and when the room is locked: then it asks for the password instead of opening the
 * room page. A room link with no inviter enters the room it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomRouteInterceptorTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun roomPageStarted() =
        generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == RoomActivity::class.java.name }

    @Test
    fun theRouteStopsWithoutARoomAndAsksALockedRoomsPassword() {
        val main = startWithSocket(app)
        val state = app.server.state

        nothingThrowsWhile {
            Router.createRequest(main, "/room").route()
            val end = System.currentTimeMillis() + 1500
            while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        assertFalse(roomPageStarted())
        assertNull(getRoomService().getRoomState().roomId)

        val owner = synchronized(state) { state.createAccount() }
        val locked = state.rooms.create(owner.uid, "Locked Den").also { it.password = "1234" }
        openRoom(main, locked.roomId)
        waitFor("the password dialog") { main.supportFragmentManager.fragments.any { it is EnterRoomInputPasswordDialog } }
        assertFalse(roomPageStarted())
        assertNull(getRoomService().getRoomState().roomId)
    }

    @Test
    fun aRoomLinkWithNoInviterEntersTheRoom() {
        startWithSocket(app)
        val owner = synchronized(app.server.state) { app.server.state.createAccount() }
        val room = app.server.state.rooms.create(owner.uid, "Linked Den")
        nothingThrowsWhile {
            val link = Uri.parse("partyjoy://weparty/room?room_id=${room.roomId}")
            Robolectric.buildActivity(RouterDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
            Robolectric.buildActivity(MainActivity::class.java, startOf(app, MainActivity::class.java)).setup()
            val page = startOf(app, RoomActivity::class.java)
            assertEquals(room.roomId, page.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
        }
        assertEquals(room.roomId, getRoomService().getRoomState().roomId)
    }
}
