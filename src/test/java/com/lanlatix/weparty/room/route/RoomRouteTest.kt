package com.lanlatix.weparty.room.route

import android.view.View
import android.widget.TextView
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * "/room" through the router: its interceptor joins the room the route names, then the room page
 * opens on the joined room, its chat room page showing the seats as the server has them (a free
 * seat its number) and, to the room's owner, the setting button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRoomRouteJoinsTheRoomAndShowsItsSeats() {
        val main = startWithSocket(app)
        val state = app.server.state
        val member = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") } }
        val room = state.rooms.create(selfUid(app), "Seat Corner")
        val mic = state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = member.uid }

        val page = openRoomPage(app, main, room.roomId)
        try {
            assertEquals(room.roomId, getRoomService().getRoomState().roomId)
            val chat = page.supportFragmentManager.findFragmentByTag("room_fragment")!!
            fun nameOn(index: Int) = chat.view?.findViewById<View>(index)
                ?.findViewById<TextView>(R.id.id_mic_seat_name_decor)?.text?.toString()
            waitFor("the member's name on seat 2") { nameOn(R.id.mic_2) == "Ivy Stone" }
            assertEquals("3", nameOn(R.id.mic_3))
            waitFor("the owner's setting button") { chat.requireView().findViewById<View>(R.id.setting_btn).visibility == View.VISIBLE }
        } finally {
            call<Unit> { getRoomService().getJoinController().leaveRoom(LeaveRoomReason.INITIATIVE, false) }
        }
    }
}
