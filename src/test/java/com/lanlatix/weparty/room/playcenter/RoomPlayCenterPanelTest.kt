package com.lanlatix.weparty.room.playcenter

import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost.awaitStarted
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.playcenter.data.RoomPlayCenterType
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.route.RoomRoutes.openPlayCenter
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.store.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room's play center (the bottom panel the room page opens from its play button) lists the
 * joined room's play entrances, and the store entrance opens the store and closes the panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomPlayCenterPanelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun inAJoinedRoomThePanelListsThePlayEntrancesAndTheStoreOpensTheStore() {
        val main = startWithSocket(app)
        val room = app.server.state.rooms.create(selfUid(app), "Game Night")
        val page = openRoomPage(app, main, room.roomId)
        try {
            val list = openPlayCenter(page)
            assertEquals(RoomPlayCenterType.entries.size, list.adapter!!.itemCount)
            val shown = texts(list)
            assertTrue("shown: $shown", shown.containsAll(listOf("Store", "Backpack", "Music", "Teen Patti")))

            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text == "Store" }.performClick()
            awaitStarted(app, page, StoreActivity::class.java.name)
            assertTrue("the panel closed", allFragments(page.supportFragmentManager).none { it is RoomPlayCenterPanelFragment })
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun aRoomWithARunningActivityListsItsEntranceAfterThePlayEntrances() {
        val main = startWithSocket(app)
        val state = app.server.state
        val owner = synchronized(state) { state.createAccount() }
        val room = state.rooms.create(owner.uid, "Love Lounge")
        val now = System.currentTimeMillis()
        // The room's CP activity (GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY), running now.
        synchronized(state.rooms) {
            room.configs[19] = """{"activityId":7,"activityName":"Love Week","activityImgUrl":"","activityJumpUrl":"https://web.example/act/love",""" +
                """"activityTag":"cp","activityStartRule":0,"timeBegin":${now - 3_600_000},"timeEnd":${now + 3_600_000}}"""
        }
        val page = openRoomPage(app, main, room.roomId)
        try {
            val list = openPlayCenter(page)
            assertEquals(RoomPlayCenterType.entries.size + 1, list.adapter!!.itemCount)
            assertTrue("shown: ${texts(list)}", texts(list).contains("Love Week"))
        } finally {
            leaveRoom()
        }
    }
}
