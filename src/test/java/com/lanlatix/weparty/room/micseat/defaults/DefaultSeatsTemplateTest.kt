package com.lanlatix.weparty.room.micseat.defaults

import android.widget.TextView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room's default seat template, as MicSeatFragment shows it first: once the user is in a room,
 * the seat a member holds on the server shows that member's name, and a free seat its number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class DefaultSeatsTemplateTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    @Test
    fun theSeatAMemberHoldsOnTheServerShowsTheMembersName() {
        val member = synchronized(server.state) {
            server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }
        val room = server.state.rooms.create(selfUid(app), "Seat Corner")
        val mic = server.state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = member.uid }
        joinRoom(room.roomId)
        try {
            val template = DefaultSeatsTemplate()
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, template).commitNow()

            fun nameOn(index: Int) = template.view?.findViewById<android.view.View>(index)
                ?.findViewById<TextView>(R.id.id_mic_seat_name_decor)?.text?.toString()
            waitFor("the member's name on seat 2") { nameOn(R.id.mic_2) == "Ivy Stone" }
            assertEquals("Ivy Stone", nameOn(R.id.mic_2))
            // A free seat shows its number instead of a name.
            assertEquals("3", nameOn(R.id.mic_3))
        } finally {
            leaveRoom()
        }
    }
}
