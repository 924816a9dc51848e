package com.lanlatix.weparty.room.minimize.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.closeRoomPages
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.sdk.service.getRoomService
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The room page's exit button asks how to go (RoomCloseTipDialog; with no invite bell waiting its
 * next-bell row stays hidden): minimize closes the page and keeps the room, close leaves the room; a
 * kick while minimized shows its tip on the page the user is on, whose OK leaves the room (and only
 * it: the tip has no cancel and Back doesn't close it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomCloseTipDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun exit(page: FragmentActivity): View {
        part<ChatRoomFragment>(page).requireView().findViewById<View>(R.id.exit_btn).performClick()
        return part<RoomCloseTipDialog>(page).requireView()
    }

    @Test
    fun minimizeKeepsTheRoomAndCloseLeavesIt() {
        val main = startWithSocket(app)
        val me = selfUid(app)
        val room = app.server.state.rooms.create(me, "Close Room")
        fun inRoom() = synchronized(app.server.state.rooms) { me in room.members }
        try {
            val page = openRoomPage(app, main, room.roomId)
            val first = exit(page)
            assertEquals(View.GONE, first.findViewById<View>(R.id.invited_bell_next_tip_root_layout).visibility)
            first.findViewById<View>(R.id.minimize_btn).performClick()
            assertTrue(page.isFinishing && inRoom())

            exit(openRoomPage(app, main, room.roomId)).findViewById<View>(R.id.close_btn).performClick()
            waitFor("the room left") { !inRoom() }
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun aKickWhileMinimizedShowsTheTipWhoseOkLeavesTheRoom() {
        val main = startWithSocket(app)
        val owner = Peer(app.server, synchronized(app.server.state) { app.server.state.createAccount() })
        val room = app.server.state.rooms.create(owner.account.uid, "Kick Room")
        synchronized(app.server.state.rooms) { room.members += owner.account.uid }
        try {
            exit(openRoomPage(app, main, room.roomId)).findViewById<View>(R.id.minimize_btn).performClick()
            closeRoomPages()
            // The user goes on to the owner's profile (the intent the "/userProfile" route makes): the float shows there.
            val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", owner.account.uid)
            val other = Robolectric.buildActivity(UserProfileActivity::class.java, intent).create().start().resume().get()
            val windows = Shadow.extract<ShadowWindowManagerImpl>(other.windowManager)
            fun float() = windows.views.filterIsInstance<MinimizedRoomFloatView>().firstOrNull { it.visibility == View.VISIBLE }
            awaitValue("the room's float") { float() }

            owner.call("room/kick", "roomId" to room.roomId, "kickUid" to ProfileModule.getSelfUid())
            val tip = awaitValue("the kick tip") { other.supportFragmentManager.findFragmentByTag("KickedOutTipDialog")?.view }
            assertTrue(texts(tip).toString(), "You were removed from the room." in texts(tip))
            tip.findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
            waitFor("the room left and its float gone") { getRoomService().getJoinController().getJoinedRoomInfo() == null && float() == null }
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun theKickTipWhileMinimizedCannotBeDismissedWithBack() {
        val main = startWithSocket(app)
        val owner = Peer(app.server, synchronized(app.server.state) { app.server.state.createAccount() })
        val room = app.server.state.rooms.create(owner.account.uid, "Kick Back Room")
        synchronized(app.server.state.rooms) { room.members += owner.account.uid }
        try {
            exit(openRoomPage(app, main, room.roomId)).findViewById<View>(R.id.minimize_btn).performClick()
            closeRoomPages()
            val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", owner.account.uid)
            val other = Robolectric.buildActivity(UserProfileActivity::class.java, intent).create().start().resume().get()
            val windows = Shadow.extract<ShadowWindowManagerImpl>(other.windowManager)
            awaitValue("the room's float") { windows.views.filterIsInstance<MinimizedRoomFloatView>().firstOrNull { it.visibility == View.VISIBLE } }

            owner.call("room/kick", "roomId" to room.roomId, "kickUid" to ProfileModule.getSelfUid())
            val tip = awaitValue("the kick tip") { other.supportFragmentManager.findFragmentByTag("KickedOutTipDialog")?.takeIf { it.view != null } as? DialogFragment }
            // The user presses Back: the tip stays, with no cancel, and the room is still joined until its OK.
            tip.requireDialog().onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("the tip still shows", tip.dialog?.isShowing == true)
            assertEquals(View.GONE, tip.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvCancel).visibility)
            assertNotNull(getRoomService().getJoinController().getJoinedRoomInfo())
        } finally {
            leaveRoom()
        }
    }
}
