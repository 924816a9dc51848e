package com.lanlatix.weparty.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room list's search button opens "/search": typing ids there (several are split by ';') and
 * tapping search finds, on the server stand-in, the user who shows that id and the room with that
 * room id, and lists them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SearchActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** Taps the room list's search button and opens the page the route starts. */
    private fun openSearchFromRoomList(): SearchActivity {
        val (main, roomList) = RoomListPages.openRoomListTab(app)
        roomList.requireView().findViewById<View>(com.lanlatix.weparty.room.R.id.iv_search).performClick()
        RoomListPages.waitFor("the search route") { true }
        val started: Intent? = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull("the search button starts a page", started)
        assertEquals(SearchActivity::class.java.name, started!!.component?.className)
        return Robolectric.buildActivity(SearchActivity::class.java, started).setup().visible().get()
    }

    @Test
    fun searchingIdsFindsThatUserAndThatRoom() {
        val (user, room) = synchronized(app.server.state) {
            val lina = app.server.state.createAccount().also { it.profile.addProperty("name", "Lina Haddad") }
            app.server.state.createAccount().also { it.profile.addProperty("name", "Omar Nasser") } // not searched
            val owner = app.server.state.createAccount().also { it.profile.addProperty("name", "Sara Kim") }
            lina to app.server.state.rooms.create(owner.uid, "Moonlight Lounge")
        }

        val page = openSearchFromRoomList()
        val box = page.findViewById<EditText>(R.id.et_search)
        box.setText("${user.shortId}; ${room.roomId}")
        page.findViewById<View>(R.id.btn_search).performClick()

        val list = page.findViewById<RecyclerView>(R.id.rv_search)
        RoomListPages.waitFor("both results listed") {
            RoomListPages.texts(list).let { it.contains("Lina Haddad") && it.contains("Moonlight Lounge") }
        }
        val shown = RoomListPages.texts(list)
        assertTrue(shown.toString(), shown.none { it == "Omar Nasser" || it == "Sara Kim" })
        assertEquals(2, list.adapter!!.itemCount)
    }
}
