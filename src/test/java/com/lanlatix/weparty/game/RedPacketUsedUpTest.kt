package com.lanlatix.weparty.game

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RedPacketApi
import stubs.server.RedPackets

/**
 * Opening a red packet whose shares are all taken ("/game/grab_red_packet" as the room's red
 * packet comp opens it): the server refuses the grab, and the dialog stays with its finished panel
 * in place of the open button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RedPacketUsedUpTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aUsedUpRedPacketShowsTheFinishedPanel() {
        val main = startWithSocket(app)
        val state = app.server.state
        val ann = synchronized(state) { state.createAccount() }
        val room = GamePages.ownRoom(app, join = true)
        val packets = RedPacketApi.packetsOf(state)
        val packet = synchronized(packets) {
            RedPackets.Packet(packets.newId(), room.roomId, ann.uid, 800, 1).apply { grabs += ann.uid to 800L }.also { packets.packets += it }
        }
        try {
            val grab = Router.getService("/game/grab_red_packet") as BaseDialogFragment
            grab.arguments = Bundle().apply {
                putParcelable("extra_red_packet_info", RedPacketInfo(packet.id, ann.uid, 1, 1, 800, 800, packet.time))
                putBoolean("extra_auto_dismiss", false)
                putLong("extra_room_id", room.roomId)
            }
            grab.show(main.supportFragmentManager, "GrabRedPacket")
            shadowOf(Looper.getMainLooper()).idle()

            grab.requireView().findViewById<View>(R.id.btn_open).performClick()
            waitFor("the finished panel") { grab.requireView().findViewById<View>(R.id.cl_grab_complete_content).isVisible }
            assertFalse(grab.requireView().findViewById<View>(R.id.cl_grab_content).isVisible)
            assertTrue("the dialog stays", grab.isAdded)
            assertEquals(1, synchronized(packets) { packet.grabs.size })
        } finally {
            GamePages.leave()
        }
    }
}
