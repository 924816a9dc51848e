package com.lanlatix.weparty.room.micseat.operate

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.MicSeats

/**
 * The owner's sheet on an empty seat, opened as the seat template opens it for the room's owner:
 * on a seat the owner locked it offers Unlock, and tapping that unlocks the seat in the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class OwnerEmptySeatSheetTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    private fun seatStatus(roomId: Long, index: Int): Int {
        val mic = server.state.micSeats.of(roomId)
        return synchronized(mic) { mic.seats.getValue(index).status }
    }

    @Test
    fun theOwnerUnlocksALockedSeatFromItsSheet() {
        val room = server.state.rooms.create(selfUid(app), "Seat Corner")
        val mic = server.state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_3.index).status = MicSeats.LOCK }
        joinRoom(room.roomId)
        try {
            val seats = getRoomService().getSeatController()
            waitFor("the room's seats in the app") { seats.getMicSeat(MicIndex.MIC_3).isLocked() }

            // As BaseSeatsTemplate.onSeatClick opens it for the owner on an empty seat.
            val sheet = OwnerEmptySeatOperateFragment::class.java.newInstance()
                .apply { arguments = Bundle().apply { putSerializable("extra_mic_seat_index", MicIndex.MIC_3) } }
            sheet.show(main.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()

            val list = sheet.requireView().findViewById<RecyclerView>(R.id.operate_list)
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
            assertEquals(listOf("Invite", "Unlock", "Mute"), rows.map { it.text.toString() })

            rows[1].performClick()

            waitFor("the seat unlocked in the room") { seatStatus(room.roomId, MicIndex.MIC_3.index) == MicSeats.NORMAL }
            waitFor("the sheet closed") { !sheet.isAdded }
            waitFor("the app hears the seat unlocked") { !seats.getMicSeat(MicIndex.MIC_3).isLocked() }
            assertEquals(MicSeats.NORMAL, seatStatus(room.roomId, MicIndex.MIC_4.index))
        } finally {
            leaveRoom()
        }
    }
}
