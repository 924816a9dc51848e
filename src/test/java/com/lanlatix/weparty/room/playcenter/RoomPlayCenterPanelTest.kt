package com.lanlatix.weparty.room.playcenter

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.playcenter.data.RoomPlayCenterType
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.store.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room's play center (the bottom panel RoomActivity opens from its play button): in a room the
 * user joined on the server it lists the room's play entrances, and the store entrance opens the
 * store and closes the panel; outside a room it fetches nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomPlayCenterPanelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    private fun openPanel(): RoomPlayCenterPanelFragment {
        val panel = RoomPlayCenterPanelFragment()
        panel.show(main.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        return panel
    }

    @Test
    fun inAJoinedRoomThePanelListsThePlayEntrancesAndTheStoreOpensTheStore() {
        val room = server.state.rooms.create(selfUid(app), "Game Night")
        joinRoom(room.roomId)
        try {
            val panel = openPanel()
            val list = panel.requireView().findViewById<RecyclerView>(R.id.rv_game_center)
            waitFor("the play entrances") { (list.adapter?.itemCount ?: 0) > 0 }
            assertEquals(RoomPlayCenterType.entries.size, list.adapter!!.itemCount)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            shadowOf(Looper.getMainLooper()).idle()
            val shown = texts(list)
            assertTrue("shown: $shown", shown.containsAll(listOf("Store", "Backpack", "Music", "Teen Patti")))

            // The store entrance (first in the list) routes to the store page and closes the panel.
            val store = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_name)?.text == "Store" }
            store.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val started: Intent? = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            assertNotNull("the store entrance starts a page", started)
            assertEquals(StoreActivity::class.java.name, started!!.component?.className)
            assertFalse("the panel closed", panel.isAdded)
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun outsideARoomThePanelFetchesNothing() {
        val panel = openPanel()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.rv_game_center)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(0, list.adapter?.itemCount ?: 0)
    }
}
