package com.lanlatix.weparty.room.invite

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The invite-bell guide, which the owner's tap on the room page's bell opens (RoomInvitedBellComp):
 * its sample headline is the user's own invitation to the room, under their own name, and a tap
 * anywhere closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomInviteBellGuideTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theGuideShowsTheUsersOwnInvitationAndATapClosesIt() {
        synchronized(app.server.state) { app.server.state.accounts[ProfileModule.getSelfUid()]!!.profile.addProperty("name", "Mina") }
        inRoomPage(app) { page, _ ->
            waitFor("the signed-in user's profile from the server") { ProfileModule.getSelfInfo()?.name == "Mina" }
            part<ChatRoomFragment>(page).requireView().findViewById<View>(R.id.layout_invite_bell).performClick()
            val dialog = part<RoomInviteBellGuideDialogFragment>(page)
            val headline = dialog.requireView().findViewById<View>(R.id.card2_invited_bell_guide_tip_layout)
            assertEquals("Mina is inviting you to the room", headline.findViewById<TextView>(R.id.desc_tv).text.toString())
            // The room's shown id is its owner's (the first commit's RoomModule.getOwnerId()).
            assertEquals("Room ID: ${ProfileModule.getSelfUid()}", headline.findViewById<TextView>(R.id.title_tv).text.toString())

            dialog.requireView().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
        }
    }
}
