package com.lanlatix.weparty.room.route

import android.widget.TextView
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.clubroom.ClubRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A club room (its seats in the club mode) opened through "/room" gets the club page instead of the
 * chat room page: the club's header names its owner, with the club's seats and messages below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ClubRoomRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aClubRoomOpensItsClubPage() {
        val main = startWithSocket(app)
        val state = app.server.state
        val owner = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Owl") } }
        val room = state.rooms.create(owner.uid, "Night Club").also { it.micMode = 101 }

        val page = openRoomPage(app, main, room.roomId, "club_fragment")
        try {
            assertTrue(page.supportFragmentManager.findFragmentByTag("club_fragment") is ClubRoomFragment)
            assertNull(page.supportFragmentManager.findFragmentByTag("room_fragment"))
            val club = page.supportFragmentManager.findFragmentByTag("club_fragment")!!
            listOf("club_room_info_fragment", "club_mic_seat_fragment", "chat_message_fragment", "bottom_operate_fragment").forEach {
                assertNotNull(it, club.childFragmentManager.findFragmentByTag(it))
            }
            waitFor("the owner's club name") {
                club.view?.findViewById<TextView>(R.id.room_name)?.text?.toString() == "Owl's club"
            }
        } finally {
            call<Unit> { getRoomService().getJoinController().leaveRoom(LeaveRoomReason.INITIATIVE, false) }
        }
    }
}
