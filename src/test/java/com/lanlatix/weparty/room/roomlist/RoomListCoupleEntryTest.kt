package com.lanlatix.weparty.room.roomlist

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.fragment.CoupleEntryFragment
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.roomPageStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.Intimacies
import stubs.server.jsonOf

/**
 * The room list shows the couple's room as its couple entry ("/couple_entry") when the server tells
 * the user their couple's room; a tap enters that room once the couple is in it, and only says so
 * while the couple is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomListCoupleEntryTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theCouplesRoomShowsAsAnEntryThatEntersItOnceTheCoupleIsIn() {
        val state = app.server.state
        val me = selfUid(app)
        val partner = synchronized(state) { state.createAccount().also { state.intimacies.bind(me, it.uid, Intimacies.TYPE_COUPLE) } }
        val room = state.rooms.create(partner.uid, "Moonlight")

        val main = startWithSocket(app)
        waitFor("the room list tab") { allFragments(main.supportFragmentManager).any { it is RoomListFragment && it.view != null } }
        CoupleModule.refreshCoupleStatus()
        waitFor("the couple") { CoupleModule.getCurrentCoupleId() == partner.uid }

        state.notifier!!.notify(me, "URI_CP_ENTER_ROOM_NOTIFY", jsonOf(
            "roomId" to room.roomId, "owner" to partner.uid, "name" to "Moonlight", "picurl" to "",
            "setPassword" to false, "userAvatarUrl" to "",
        ))
        fun entry() = allFragments(main.supportFragmentManager).filterIsInstance<CoupleEntryFragment>().firstOrNull { it.view != null }
        waitFor("the couple entry") { entry() != null }
        assertEquals(room.roomId, entry()!!.roomId)

        // The couple is in no room yet: the tap only says so.
        entry()!!.requireView().performClick()
        waitFor("the not-in-room toast") { ShadowToast.getTextOfLatestToast() == "You are not in a room" }

        synchronized(state.rooms) { room.members += partner.uid }
        entry()!!.requireView().performClick()
        val started = roomPageStart(app)
        assertEquals(room.roomId, started.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
    }
}
