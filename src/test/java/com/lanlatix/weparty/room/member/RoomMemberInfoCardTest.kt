package com.lanlatix.weparty.room.member

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A tap on a seated member in the room page opens the member card (RoomMemberInfoFragment) for
 * that member: it shows the member's name from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomMemberInfoCardTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aTapOnASeatedMemberShowsTheirCard() {
        val main = startWithSocket(app)
        val member = synchronized(app.server.state) {
            app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }
        val room = app.server.state.rooms.create(selfUid(app), "Card Corner")
        val mic = app.server.state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = member.uid }
        try {
            val page = openRoomPage(app, main, room.roomId)
            val seat = part<DefaultSeatsTemplate>(page).requireView().findViewById<View>(R.id.mic_2)
            waitFor("the member on seat 2") { seat.findViewById<TextView>(R.id.id_mic_seat_name_decor)?.text?.toString() == "Ivy Stone" }
            seat.performClick()
            val card = part<RoomMemberInfoFragment>(page)
            waitFor("the member's name on the card") { card.view?.findViewById<TextView>(R.id.name)?.text?.toString() == "Ivy Stone" }
        } finally {
            leaveRoom()
        }
    }
}
