package com.lanlatix.weparty.room.attr.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomSettings
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room settings' title editor (RoomNameEditFragment, the settings sheet's title row): the owner
 * of the joined room edits the title, Save is on only for a changed, non-blank title, the server
 * records the edit and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomNameEditTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private val join get() = getRoomService().getJoinController()
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    @After
    fun leave() = leaveRoom()

    @Test
    fun theOwnerRenamesTheRoomAndTheServerRecordsIt() {
        val room = server.state.rooms.create(selfUid(app), "Quiet Corner")
        val settings = openRoomSettings(app, main, room.roomId)
        settings.requireView().findViewById<View>(R.id.room_name).performClick()
        val dialog = part<RoomNameEditFragment>(settings.requireActivity())
        val view = dialog.requireView()
        val edit = view.findViewById<EditText>(R.id.edit_text)
        val save = view.findViewById<TextView>(R.id.save_btn)
        assertEquals("the joined room's title is loaded", "Quiet Corner", edit.text.toString())
        assertFalse("an unchanged title can't be saved", save.isEnabled)
        edit.setText("   ")
        assertFalse("a blank title can't be saved", save.isEnabled)
        edit.setText("  Loud Corner ")
        assertTrue(save.isEnabled)
        save.performClick()

        waitFor("the new title on the server") { synchronized(server.state.rooms) { room.name } == "Loud Corner" }
        waitFor("the dialog closed") { !dialog.isAdded }
        assertEquals("Loud Corner", join.getJoinedRoomInfo()?.roomName)
    }
}
