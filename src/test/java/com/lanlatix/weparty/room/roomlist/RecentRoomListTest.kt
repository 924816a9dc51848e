package com.lanlatix.weparty.room.roomlist

import android.content.Context
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.RoomListPages.selectList
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.fragment.RecentRoomListFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The recent list: the rooms the user was last in (kept on the device, newest first), as the
 * server holds them now; a room since closed is left out, and rooms the user never entered too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RecentRoomListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun recentListShowsTheRoomsLastEnteredThatStillExist() {
        val state = app.server.state
        val first = state.rooms.create(state.createAccount().uid, "First Visit")
        val closed = state.rooms.create(state.createAccount().uid, "Closed Since")
        val latest = state.rooms.create(state.createAccount().uid, "Latest Visit")
        state.rooms.create(state.createAccount().uid, "Never Entered")
        state.rooms.close(closed.roomId)
        // What an earlier run left on the device: the rooms entered, newest first (per user).
        app.getSharedPreferences("pref_room_list", Context.MODE_PRIVATE).edit()
            .putString("key_recent_room_id_list" + selfUid(app), "${latest.roomId},${closed.roomId},${first.roomId}")
            .commit()

        val (main, roomList) = openRoomListTab(app)
        selectList(roomList, Tab.Recent.index)
        val recent = page<RecentRoomListFragment>(main, "the recent list")

        waitFor("the rooms entered") { texts(recent.view).containsAll(listOf("Latest Visit", "First Visit")) }
        val shown = texts(recent.view)
        assertTrue("newest first", shown.indexOf("Latest Visit") < shown.indexOf("First Visit"))
        assertFalse(shown.contains("Closed Since"))
        assertFalse(shown.contains("Never Entered"))
    }
}
