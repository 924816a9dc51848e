package com.lanlatix.weparty.room.attr.setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room's welcome text ("/room/welcomeMsgSetting", the settings sheet's welcome row): the owner of the joined room types it and
 * saves it, the server keeps it, and the page shows it again on its next load; a member who
 * doesn't manage the room is turned away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class WelcomeMsgSettingTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    /** Taps the settings sheet's welcome row and opens the page it starts. */
    private fun openWelcome(settings: RoomSettingFragment): WelcomeMsgSettingActivity {
        settings.requireView().findViewById<View>(R.id.welcome_msg_layout).performClick()
        val start = shadowOf(settings.requireActivity()).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(WelcomeMsgSettingActivity::class.java, start).setup().get()
    }

    @After
    fun leave() = leaveRoom()

    private fun welcomeOf(roomId: Long): String? = synchronized(server.state.rooms) { server.state.rooms.rooms[roomId]!!.configs[28] }

    @Test
    fun theOwnerSavesTheWelcomeTextAndItIsReadBackOnTheNextLoad() {
        val room = server.state.rooms.create(selfUid(app), "Welcome Hall")
        val settings = openRoomSettings(app, main, room.roomId)
        val first = openWelcome(settings)
        waitFor("the saved text fetched (none yet)") { first.originalWelcomeMsg != null }
        assertEquals("", first.originalWelcomeMsg)
        val edit = first.findViewById<TextView>(R.id.edit_text)
        val save = first.findViewById<TextView>(R.id.save_btn)
        val counter = first.findViewById<TextView>(R.id.tv_input_count)
        assertFalse("nothing changed yet", save.isEnabled)

        val text = "Hello and welcome to the Welcome Hall!"
        edit.text = text
        assertTrue(save.isEnabled)
        assertEquals("${text.length}/500", counter.text.toString())
        save.performClick()

        waitFor("the page closed on the save") { first.isFinishing }
        assertEquals(text, welcomeOf(room.roomId))
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertEquals(text, shadowOf(first).resultIntent.getStringExtra("extra_welcome_msg"))

        // The next load reads the kept text back from the server.
        val again = openWelcome(settings)
        waitFor("the saved text fetched") { again.originalWelcomeMsg != null }
        assertEquals(text, again.originalWelcomeMsg)
        assertEquals(text, again.findViewById<TextView>(R.id.edit_text).text.toString())
        assertFalse("the kept text is not a change", again.findViewById<TextView>(R.id.save_btn).isEnabled)
    }

    @Test
    fun aMemberWhoDoesNotManageTheRoomIsTurnedAway() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Someone Else's Room")
        joinRoom(room.roomId)

        val page = Robolectric.buildActivity(WelcomeMsgSettingActivity::class.java).setup().get()
        assertTrue(page.isFinishing)
        assertEquals(null, welcomeOf(room.roomId))
    }
}
