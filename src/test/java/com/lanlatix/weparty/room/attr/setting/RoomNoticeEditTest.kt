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
import org.robolectric.shadows.ShadowToast

/**
 * The room settings' notice editor (RoomNoticeEditFragment, the settings sheet's notice row): an admin
 * reaches it, but the server refuses a notice edit from a member who doesn't own the room; the editor shows why and stays
 * open, and the room keeps its notice. (One class per attr-controller test: the room service is
 * process-wide and keeps the first app's HTTP client.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomNoticeEditTest {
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
    fun aMemberWhoDoesNotOwnTheRoomCannotChangeItsNotice() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Their Lounge").also { it.notice = "Be kind"; it.admins += selfUid(app) }
        val settings = openRoomSettings(app, main, room.roomId)
        settings.requireView().findViewById<View>(R.id.room_notice).performClick()
        val dialog = part<RoomNoticeEditFragment>(settings.requireActivity())
        val view = dialog.requireView()
        val edit = view.findViewById<EditText>(R.id.edit_text)
        assertEquals("Be kind", edit.text.toString())
        edit.setText("Mine now")
        view.findViewById<TextView>(R.id.save_btn).performClick()

        // The server refuses a non-owner: the dialog stays open and nothing changes.
        waitFor("the refusal shown") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("does not own"))
        assertTrue(dialog.isAdded)
        synchronized(server.state.rooms) { assertEquals("Be kind", room.notice) }
        assertEquals("Be kind", join.getJoinedRoomInfo()?.roomNotice)
    }
}
