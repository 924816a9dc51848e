package com.lanlatix.weparty.game

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.game.GamePages.laidOut
import com.lanlatix.weparty.game.redpacket.RedPacketGrabResultActivity
import com.lanlatix.weparty.game.redpacket.dialog.GrabRedPacketDialog
import com.lanlatix.weparty.game.redpacket.dialog.SendRedPacketDialog
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RedPacketApi
import stubs.server.Wallets

/**
 * The red packet pages of the game route table: in the user's own room a red
 * packet sent from the play centre ("/game/send_red_packet", with the server's amounts) takes the
 * coins on the server, the room's red packet comp offers it through "/game/grab_red_packet", a grab
 * takes a share and "/game/grab_result" lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RedPacketRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun coins(uid: Long) = synchronized(app.server.state) { app.server.state.wallets.balance(uid, Wallets.COIN) }

    @Test
    fun aRedPacketSentFromThePlayCentreIsGrabbedAndTheResultListsTheGrab() {
        // The user's coins and the amounts to send are on the server before the app asks.
        val self = selfUid(app)
        val state = app.server.state
        synchronized(state) {
            state.wallets.setBalance(self, Wallets.COIN, 10_000)
            state.globalConfigs[GlobalConfigType.GLOBAL_SEND_RED_PACKET_CONFIG.value] = listOf("""{"coins":[3000,6000],"num":[3,6]}""")
        }
        val main = startWithSocket(app)
        assertEquals(Result2.Success(10_000L), call { WalletModule.queryBalance(Currency.Coin) })
        val room = GamePages.ownRoom(app, join = false)
        val page = openRoomPage(app, main, room.roomId)
        try {
            tapPlayEntrance(page, "Red Packet")
            val send = part<SendRedPacketDialog>(page)
            // The amounts and numbers of grabbers are the server's.
            val amounts = send.requireView().findViewById<ViewGroup>(R.id.fl_coins)
            waitFor("the server's amounts") { amounts.childCount == 2 }
            assertEquals(listOf("3000", "6000"), texts(amounts))
            assertEquals(listOf("3", "6"), texts(send.requireView().findViewById(R.id.fl_people)))

            // The post-launch work empties the balance the app holds (WalletModule.reset) until it is asked again, and
            // the send checks the held balance: the user's wallet is asked again, as a page showing it would.
            assertEquals(Result2.Success(10_000L), call { WalletModule.queryBalance(Currency.Coin) })
            send.requireView().findViewById<View>(R.id.tv_send).performClick()
            val packets = RedPacketApi.packetsOf(state)
            waitFor("the red packet on the server") { synchronized(packets) { packets.packets.isNotEmpty() } }
            val packet = synchronized(packets) { packets.packets.single() }
            assertEquals(Triple(room.roomId, 3000L, 3), Triple(packet.roomId, packet.coinValue, packet.maxGrabNum))
            assertEquals(7_000L, coins(self))

            // The room's red packet comp offers the new packet through its route.
            val grab = part<GrabRedPacketDialog>(page)
            grab.requireView().findViewById<View>(R.id.btn_open).performClick()
            waitFor("the grab on the server") { synchronized(packets) { packet.grabs.size == 1 } }
            assertEquals(8_000L, coins(self))

            val result = Robolectric.buildActivity(
                RedPacketGrabResultActivity::class.java, GamePages.started(app, page, RedPacketGrabResultActivity::class.java)
            ).setup().get()
            val records = result.findViewById<RecyclerView>(R.id.rv_record)
            waitFor("the grabs") { records.adapter?.itemCount == 2 }
            records.laidOut()
            assertEquals("1000", records.getChildAt(0).findViewById<TextView>(R.id.tv_coin).text.toString())
            assertEquals("1000", result.findViewById<TextView>(R.id.tv_grab_num).text.toString())
            assertEquals("1/3 grabbed, 1000/3000 coins", result.findViewById<TextView>(R.id.tv_grab_detail).text.toString())
            // To its sender, a packet with shares left says they go back.
            assertTrue(records.getChildAt(1).findViewById<View>(R.id.tv_un_receive_desc).isVisible)
        } finally {
            GamePages.leave()
        }
    }
}
