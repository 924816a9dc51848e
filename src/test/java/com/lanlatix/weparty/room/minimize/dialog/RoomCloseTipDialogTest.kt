package com.lanlatix.weparty.room.minimize.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room page's exit button asks how to go (RoomCloseTipDialog; with no invite bell waiting its
 * next-bell row stays hidden): minimize closes the page and keeps the room, close leaves the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomCloseTipDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun exit(page: FragmentActivity): View {
        part<ChatRoomFragment>(page).requireView().findViewById<View>(R.id.exit_btn).performClick()
        return part<RoomCloseTipDialog>(page).requireView()
    }

    @Test
    fun minimizeKeepsTheRoomAndCloseLeavesIt() {
        val main = startWithSocket(app)
        val me = selfUid(app)
        val room = app.server.state.rooms.create(me, "Close Room")
        fun inRoom() = synchronized(app.server.state.rooms) { me in room.members }
        try {
            val page = openRoomPage(app, main, room.roomId)
            val first = exit(page)
            assertEquals(View.GONE, first.findViewById<View>(R.id.invited_bell_next_tip_root_layout).visibility)
            first.findViewById<View>(R.id.minimize_btn).performClick()
            assertTrue(page.isFinishing && inRoom())

            exit(openRoomPage(app, main, room.roomId)).findViewById<View>(R.id.close_btn).performClick()
            waitFor("the room left") { !inRoom() }
        } finally {
            leaveRoom()
        }
    }
}
