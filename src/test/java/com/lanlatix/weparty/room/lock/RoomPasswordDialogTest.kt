package com.lanlatix.weparty.room.lock

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.pinedittext.PinField
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.lock.dialog.EnterRoomInputPasswordDialog
import com.lanlatix.weparty.room.lock.dialog.SetRoomPasswordDialog
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room password dialogs: the owner locks the room from the set-password dialog (the server
 * then asks others for the password), and a wrong password typed into the enter dialog is refused
 * when the room entry joins with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomPasswordDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    /** Opens a dialog by its route with the given arguments, as the room pages do. */
    private fun <T : BaseDialogFragment> open(path: String, args: Bundle, host: FragmentActivity): T {
        @Suppress("UNCHECKED_CAST")
        val dialog = (Router.getService(path) as BaseDialogFragment).apply { arguments = args } as T
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun theOwnerLocksTheRoomThroughTheSetPasswordDialog() {
        val me = selfUid(app)
        val room = server.state.rooms.create(me, "Quiet Corner")
        val join = getRoomService().getJoinController()
        joinRoom(room.roomId)
        try {
            // RoomSettingFragment opens it so.
            val dialog: SetRoomPasswordDialog = open("/room/set_room_password",
                Bundle().apply { putBoolean("extra_is_change_password", false) }, main)
            val view = dialog.requireView()
            assertEquals("Set room password", view.findViewById<TextView>(R.id.dialog_title).text.toString())
            val button = view.findViewById<TextView>(R.id.set_pwd_btn)

            view.findViewById<PinField>(R.id.et_password).setText("12")
            assertFalse("a partial pin can't be sent", button.isEnabled)
            view.findViewById<PinField>(R.id.et_password).setText("1234")
            assertTrue(button.isEnabled)
            button.performClick()

            waitFor("the room locked on the server") { synchronized(server.state.rooms) { room.password } == "1234" }
            waitFor("the dialog closed") { !dialog.isAdded }
            assertEquals(true, join.getJoinedRoomInfo()?.setPassword)
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun aWrongPasswordInTheEnterDialogIsRefused() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Locked Lounge").also { it.password = "2468" }
        // As EnterRoomUriInterceptor opens it after the join asked for a password.
        val dialog: EnterRoomInputPasswordDialog = open("/room/enter_room_input_password",
            Bundle().apply { putParcelable("extra_enter_room_info", EnterRoomInfo(room.roomId, "room_list")) }, main)
        val view = dialog.requireView()
        view.findViewById<PinField>(R.id.et_password).setText("1357")
        view.findViewById<TextView>(R.id.confirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)

        // The dialog opens "/room" with the typed password; the room route's interceptor joins with it,
        // the server refuses it and the interceptor asks again, handing the dialog the entry.
        waitFor("the password asked again") {
            main.supportFragmentManager.fragments.any { it is EnterRoomInputPasswordDialog && it !== dialog }
        }
        val again = main.supportFragmentManager.fragments.first { it is EnterRoomInputPasswordDialog && it !== dialog }
        @Suppress("DEPRECATION")
        val info = again.requireArguments().getParcelable<EnterRoomInfo>("extra_enter_room_info")!!
        assertEquals(room.roomId, info.roomId)
        assertEquals("1357", info.password)
        assertNull(getRoomService().getRoomState().roomId)
        assertFalse("the room page opened",
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == RoomActivity::class.java.name })
        synchronized(server.state.rooms) {
            assertTrue("the user got in", room.members.isEmpty())
            assertEquals("one wrong try counted", listOf(1), room.wrongPasswords.values.toList())
        }
    }
}
