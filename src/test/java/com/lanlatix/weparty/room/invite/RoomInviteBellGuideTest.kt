package com.lanlatix.weparty.room.invite

import android.os.Looper
import android.widget.TextView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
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
 * The invite-bell guide (RoomInvitedBellComp shows it): its sample headline is the user's own
 * invitation, under their own name, and a tap anywhere closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomInviteBellGuideTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theGuideShowsTheUsersOwnInvitationAndATapClosesIt() {
        val name = "Mina"
        synchronized(app.server.state) { app.server.state.accounts[selfUid(app)]!!.profile.addProperty("name", name) }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitFor("the signed-in user's profile from the server") { ProfileModule.getSelfInfo()?.name == name }

        val dialog = RoomInviteBellGuideDialogFragment()
        dialog.show(main.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        val headline = view.findViewById<android.view.View>(R.id.card2_invited_bell_guide_tip_layout)
        assertEquals("$name is inviting you to the room", headline.findViewById<TextView>(R.id.desc_tv).text.toString())
        // No room joined: the sample names room 0.
        assertEquals("Room ID: 0", headline.findViewById<TextView>(R.id.title_tv).text.toString())

        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
