package com.lanlatix.weparty.room.brironix

import android.view.View
import android.widget.ImageView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.GiftWish
import stubs.server.GiftWishApi

/**
 * A seated member's gift wish shows on their seat: the seat template asks the member's wishes
 * (getBriroNixStatus) and the seat's wish icon shows them as wished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SeatWishTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aSeatedMembersWishShowsOnTheirSeat() {
        val main = startWithSocket(app)
        val server = app.server
        val member = synchronized(server.state) { server.state.createAccount() }
        val wishes = GiftWishApi.of(server.state)
        synchronized(wishes) { wishes.gifts[41L] = ""; wishes.wishes[member.uid] = listOf(GiftWish(41L)) }
        val room = server.state.rooms.create(selfUid(app), "Wish Corner")
        val mic = server.state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = member.uid }
        try {
            val template = part<DefaultSeatsTemplate>(openRoomPage(app, main, room.roomId))
            fun wish() = template.view?.findViewById<View>(R.id.mic_2)?.findViewById<ImageView>(R.id.id_mic_seat_gift_wish_decor)
            waitFor("the member's wish on seat 2") { wish()?.let { it.visibility == View.VISIBLE && it.drawable != null } == true }
            assertEquals(R.drawable.room_gift_wish_uncompleted_ic, shadowOf(wish()!!.drawable).createdFromResId)
        } finally {
            leaveRoom()
        }
    }
}
