package com.lanlatix.weparty.room.micseat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.base.Result2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.MicSeats

/**
 * The room page's seats build their mute layer only when a seat needs it and stack it over the
 * avatar: a seat the server holds muted shows the muted icon, the other seats none, and the icon
 * goes when the owner unmutes the seat. The owner's free seat is labelled by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SeatLayersTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aMutedSeatShowsTheMuteIconOverItsAvatar() {
        val main = startWithSocket(app)
        val room = app.server.state.rooms.create(selfUid(app), "Mute Corner")
        val mic = app.server.state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_3.index).status = MicSeats.MUTE }
        try {
            val seats = part<DefaultSeatsTemplate>(openRoomPage(app, main, room.roomId)).requireView()
            val seat = seats.findViewById<ViewGroup>(R.id.mic_3)
            fun mute() = seat.findViewById<ImageView>(R.id.id_mic_seat_mute_decor)
            waitFor("the mute icon on seat 3") { mute()?.visibility == View.VISIBLE }
            assertEquals(R.drawable.room_micseat_seat_user_mute_ic, shadowOf(mute().drawable).createdFromResId)
            assertTrue(seat.indexOfChild(seat.findViewById(R.id.id_mic_seat_avatar_decor)) < seat.indexOfChild(mute()))
            assertNull(seats.findViewById<View>(R.id.mic_4).findViewById<View>(R.id.id_mic_seat_mute_decor))
            assertEquals("Host", seats.findViewById<View>(R.id.mic_owner).findViewById<TextView>(R.id.id_mic_seat_name_decor).text.toString())

            assertTrue(call { getRoomService().getSeatController().applyMicOperate(MicOperate.MIC_UN_MUTE, MicIndex.MIC_3, 0L) } is Result2.Success<*>)
            waitFor("the mute icon gone") { mute().visibility == View.GONE }
        } finally {
            leaveRoom()
        }
    }
}
