package com.lanlatix.weparty.room.roomlist

import android.view.View
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.fragment.CoupleEntryFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.selectList
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Intimacies

/**
 * The room list asks the server for the couple's room as its lists load (the relationship-room
 * query) and shows it as its couple entry; a later list's load without one hides the entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomListCoupleRoomTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theCouplesRoomShowsAsTheEntryAtStartAndGoesOnceTheCoupleLeaves() {
        val state = app.server.state
        val me = selfUid(app)
        val partner = synchronized(state) { state.createAccount().also { state.intimacies.bind(me, it.uid, Intimacies.TYPE_COUPLE) } }
        val room = state.rooms.create(partner.uid, "Moonlight")
        synchronized(state.rooms) { room.members += partner.uid }

        val (_, roomList) = openRoomListTab(app)
        fun entry() = roomList.childFragmentManager.findFragmentById(R.id.couple_in_fragment) as? CoupleEntryFragment
        waitFor("the couple entry") { entry()?.view != null }
        assertEquals(room.roomId, entry()!!.roomId)

        // The couple leaves; the recent list's load asks again and the entry goes.
        synchronized(state.rooms) { room.members -= partner.uid }
        selectList(roomList, Tab.Recent.index)
        waitFor("the entry hidden") { roomList.requireView().findViewById<View>(R.id.couple_in_fragment).visibility != View.VISIBLE }
    }
}
