package com.lanlatix.weparty.game

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.GamePages.laidOut
import com.lanlatix.weparty.game.redpacket.dialog.SendRedPacketDialog
import com.lanlatix.weparty.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RedPacketApi
import stubs.server.RedPackets

/**
 * The send page's record link ("/game/red_packet_history", the room id as its extra) lists the
 * room's red packets as the server keeps them, newest first; only the user's own packet with coins
 * left shows its refund.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RedPacketHistoryRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theSendPagesRecordLinkListsTheRoomsRedPackets() {
        val main = startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val ann = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ann") } }
        val room = GamePages.ownRoom(app, join = false)
        val packets = RedPacketApi.packetsOf(state)
        synchronized(packets) {
            // The user's packet, with 2000 of its coins not grabbed; then Ann's, used up.
            packets.packets += RedPackets.Packet(packets.newId(), room.roomId, self, 3000, 3).apply { grabs += ann.uid to 1000L }
            packets.packets += RedPackets.Packet(packets.newId(), room.roomId, ann.uid, 500, 1).apply { grabs += self to 500L }
        }

        // As the play centre opens the send page.
        (Router.getService("/game/send_red_packet") as BottomDialogFragment).apply {
            arguments = Bundle().apply { putLong("extra_room_id", room.roomId) }
            show(main.supportFragmentManager)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val send = main.supportFragmentManager.fragments.filterIsInstance<SendRedPacketDialog>().single()
        send.requireView().findViewById<View>(R.id.tv_record).performClick()

        val history = Robolectric.buildActivity(
            RedPacketHistoryActivity::class.java, GamePages.started(app, main, RedPacketHistoryActivity::class.java)
        ).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        waitFor("the room's red packets") { list.adapter?.itemCount == 2 }
        list.laidOut()
        val (anns, own) = list.getChildAt(0) to list.getChildAt(1)
        assertEquals("Ann", anns.findViewById<TextView>(R.id.tv_name).text.toString())
        assertFalse(anns.findViewById<View>(R.id.cl_refund).isVisible)
        assertTrue(own.findViewById<View>(R.id.cl_refund).isVisible)
        assertEquals("2000", own.findViewById<TextView>(R.id.tv_refund_coin).text.toString())
    }
}
