package com.lanlatix.weparty.room.minimize.dialog

import android.os.Looper
import android.view.View
import app.listener.ResetListener
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room's close dialog in a joined chat room: it offers minimize and close; each button reports
 * its own choice once to the room page's listener and closes the dialog, and with no invite bell
 * waiting the next-bell row stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomCloseTipDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private class Choices : ResetListener {
        val made = ArrayList<String>()
        override fun onReset() { made.add("minimize") }
        override fun onResetCompleted() { made.add("close") }
    }

    private fun open(host: BaseActivity, choices: Choices): RoomCloseTipDialog {
        val dialog = RoomCloseTipDialog()
        dialog.closeRoomActionListener = choices
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun eachButtonReportsItsChoiceOnceAndCloses() {
        startWithSocket(app)

        val room = app.server.state.rooms.create(ProfileModule.getSelfUid(), "Close Room")
        joinRoom(room.roomId)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

            val choices = Choices()
            val first = open(host, choices)
            val view = first.requireView()
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.minimize_btn).visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.invited_bell_next_tip_root_layout).visibility)
            view.findViewById<View>(R.id.close_btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("close"), choices.made)
            assertFalse(first.isAdded)

            val second = open(host, choices)
            second.requireView().findViewById<View>(R.id.minimize_btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("close", "minimize"), choices.made)
            assertFalse(second.isAdded)
        } finally {
            leaveRoom()
        }
    }
}
