package com.lanlatix.weparty.room.gift

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.common.base.Result2
import app.gift.model.SendGiftResult
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.RoomGiftSteps.joinOwnRoomWithCoins
import com.lanlatix.weparty.room.gift.RoomGiftSteps.pageWithGiftComp
import com.lanlatix.weparty.room.gift.RoomGiftSteps.sendInRoom
import com.lanlatix.weparty.room.gift.view.RoomGiftComp
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout
import com.lanlatix.weparty.room.widget.EdgeFlashEffectView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.VoiceRoom
import stubs.server.Wallets

/**
 * A free gift given in the room whose catalogue entry names a return gift: three seconds after the
 * send succeeds, the room's gift comp offers to send that gift to the same receiver
 * (SendFreeGiftFeedbackDialog); one tap sends it, and the server takes its price from the sender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SendFreeGiftFeedbackDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aFreeGiftSentInTheRoomOffersItsReturnGiftToTheSameReceiver() {
        RoomTestSteps.startWithSocket(app)
        // The app's post-launch work (two seconds after the start, off the main thread) resets the coins
        // it holds: let it run before the app checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(500)
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.add(ServerGift(id = 41, name = "Rose", price = 10, sort = 1))
            gifts.add(ServerGift(id = 51, name = "Heart", price = 0, type = 5, sort = 2, freeReturnGiftId = 41))
        }
        val self = ProfileModule.getSelfUid()
        val peer = synchronized(app.server.state) { app.server.state.createAccount() }
        joinOwnRoomWithCoins(100)
        try {
            val (host, _) = pageWithGiftComp(R.id.id_chat_room_gift_effect_view)
            sendInRoom(host, peer.uid, 51L, 1)

            // Not at once: the offer comes three seconds after the send.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(host.supportFragmentManager.findFragmentByTag("SendFreeGiftFeedbackDialog"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val dialog = host.supportFragmentManager.findFragmentByTag("SendFreeGiftFeedbackDialog") as SendFreeGiftFeedbackDialog
            assertEquals(41L, dialog.giftId)
            assertEquals(peer.uid, dialog.toUid)

            // One tap (once the return gift is loaded) sends it to the same receiver.
            waitFor("the return gift sent") {
                dialog.view?.findViewById<View>(R.id.tv_send)?.performClick()
                synchronized(gifts) { gifts.received[peer.uid]?.get(41L) } == 1
            }
            waitFor("the dialog closed") { !dialog.isAdded }
            assertEquals(1, synchronized(gifts) { gifts.received[peer.uid]?.get(51L) })
            assertEquals(90L, synchronized(app.server.state) { app.server.state.wallets.balance(self, Wallets.COIN) })
        } finally {
            leaveRoom()
        }
    }
}

/** What the room gift comp tests share: the comp on a page with the room's gift layers, and a send from the room. */
object RoomGiftSteps {

    /** The room page's layer slots the comp fills (the page's own factory is the chat room's). */
    private class GiftLayers : ViewFactory<FrameLayout.LayoutParams> {
        @Suppress("UNCHECKED_CAST")
        override fun <V : View> createView(viewId: Int, context: Context): V = when (viewId) {
            R.id.id_chat_room_gift_effect_view, R.id.id_chat_room_gift_banner_view -> EffectView(context)
            R.id.id_chat_room_gift_notice_view -> SendGiftNoticeLayout(context)
            R.id.id_chat_room_gift_falling_down_view -> GiftFallingLayout(context)
            R.id.id_chat_room_gift_flow_light_effect_view -> EdgeFlashEffectView(context)
            else -> throw IllegalArgumentException("no layer $viewId")
        } as V

        override fun createLayoutParams(viewId: Int, context: Context) =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Gives the signed-in user [coins] coins on the server and joins a room of their own, once the
     * app holds those coins (the app checks the coins it holds before it sends); returns the room.
     */
    fun joinOwnRoomWithCoins(coins: Long): VoiceRoom {
        val server = (RuntimeEnvironment.getApplication() as SignedInApp).server
        val self = ProfileModule.getSelfUid()
        synchronized(server.state) { server.state.wallets.setBalance(self, Wallets.COIN, coins) }
        val room = server.state.rooms.create(self, "Gift Corner")
        assertEquals(coins, runBlocking { WalletModule.queryBalance(Currency.Coin) }.let { (it as Result2.Success).data })
        joinRoom(room.roomId)
        return room
    }

    /** A page whose [layerIds] slots the room's gift comp fills, as the room page holds it; returns the page and its base. */
    fun pageWithGiftComp(vararg layerIds: Int): Pair<BaseActivity, FrameLayout> {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val base = FrameLayout(host)
        host.setContentView(base)
        val layers = DynamicLayers(host, base, layerIds, GiftLayers())
        RoomGiftComp(host, layers, LinearLayoutCompat(host), { null }, { null }).registerLifecycle()
        return host to base
    }

    /** Sends [count] of gift [giftId] to [toUid] from the room as the gift panel does; the send must succeed. */
    fun sendInRoom(host: BaseActivity, toUid: Long, giftId: Long, count: Int) {
        val vm = GiftModule.getGiftViewModel(host) as GiftViewModel
        val gift = runBlocking { GiftModule.fetchGiftInfo(giftId) }.let { (it as Result2.Success).data }
        // The post-launch work empties the balance the app holds (WalletModule.reset) until it is asked again, and
        // it may run while the room is joined: the wallet is asked again first.
        runBlocking { WalletModule.queryBalance(Currency.Coin) }
        vm.sendGift(setOf(toUid), gift, count, FromScene.IN_ROOM.scene)
        waitFor("the send's result") { vm.sendResultLiveData.value != null }
        val sent = (vm.sendResultLiveData.value as SendGiftResult).res
        assertTrue("send: $sent", sent is Result2.Success<*>)
    }
}
