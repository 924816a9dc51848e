package com.lanlatix.weparty.room.roomlist

import android.content.Context
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.roomlist.RoomListPages.openRoomListTab
import com.lanlatix.weparty.room.roomlist.RoomListPages.page
import com.lanlatix.weparty.room.roomlist.RoomListPages.selectList
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.roomlist.fragment.RecentRoomListFragment
import com.lanlatix.weparty.room.roomlist.recently.manager.RecentRoomListManager
import com.lanlatix.weparty.room.roomlist.recently.manager.recentRoomListManager
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The recent list: the rooms the user was last in (kept on the device, newest first), as the
 * server holds them now; a room since closed is left out, and rooms the user never entered too. A
 * room entered goes first, before the ones already kept.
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

    @Test
    fun enteringAThirdRoomKeepsTheTwoBeforeIt() {
        val state = app.server.state
        val first = state.rooms.create(state.createAccount().uid, "First Stay")
        val latest = state.rooms.create(state.createAccount().uid, "Latest Stay")
        val third = state.rooms.create(state.createAccount().uid, "Third Stay")
        // As at a new start of the app: the kept rooms are on the device only, none read into memory yet
        // (the case before reads them in through the recent list).
        (RecentRoomListManager::class.java.getDeclaredField("roomIds").apply { isAccessible = true }
            .get(recentRoomListManager) as SynchronizedList<*>).clear()
        val prefs = app.getSharedPreferences("pref_room_list", Context.MODE_PRIVATE)
        // Kept under the user the app is signed in as (its session outlives one case's application).
        val key = "key_recent_room_id_list" + ProfileModule.getSelfUid()
        prefs.edit().putString(key, "${latest.roomId},${first.roomId}").commit()

        val main = startWithSocket(app)
        try {
            openRoomPage(app, main, third.roomId)
        } finally {
            leaveRoom()
        }
        val expected = "${third.roomId},${latest.roomId},${first.roomId}"
        waitFor("the third room first, then the two before it") { prefs.getString(key, null) == expected }
    }
}
