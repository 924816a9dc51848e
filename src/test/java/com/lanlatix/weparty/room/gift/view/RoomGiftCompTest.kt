package com.lanlatix.weparty.room.gift.view

import android.os.Looper
import android.view.View
import app.chat.message.SendGiftMsgContent
import app.common.base.Result2
import app.gift.model.SendGiftResult
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.await
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.gift.SendFreeGiftFeedbackDialog
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.Wallets

/**
 * The room page's gift comp, in the user's own room opened through "/room": a gift the user sends
 * there comes back from the server as the room's send notify (without the users' profiles), so the
 * comp looks both users up, posts the send in the room's chat (sender, receiver, count), and flies
 * the gift, which has no animation of its own, across the room's gift effect layer. The gift is a
 * free one whose catalogue entry names a return gift: three seconds after the send succeeds, the comp
 * offers to send that gift to the same receiver (SendFreeGiftFeedbackDialog); one tap sends it, and
 * the server takes its price from the sender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomGiftCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aFreeGiftSentInTheRoomIsPostedFliesAndOffersItsReturnGift() {
        val main = RoomTestSteps.startWithSocket(app)
        // The app's post-launch work (two seconds after the start, off the main thread) resets the coins
        // it holds: let it run before the app checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(500)
        val state = app.server.state
        val gifts = GiftApi.of(state)
        synchronized(gifts) {
            gifts.add(ServerGift(id = 41, name = "Rose", price = 10, sort = 1))
            gifts.add(ServerGift(id = 51, name = "Heart", price = 0, type = 5, sort = 2, freeReturnGiftId = 41))
        }
        val self = ProfileModule.getSelfUid()
        val peer = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") } }
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 100) }
        val room = state.rooms.create(self, "Gift Corner")
        val page = openRoomPage(app, main, room.roomId)
        try {
            // Sent as the gift panel sends it, once the app holds the coins (it checks them before it sends).
            assertEquals(100L, runBlocking { WalletModule.queryBalance(Currency.Coin) }.let { (it as Result2.Success).data })
            val vm = GiftModule.getGiftViewModel(page) as GiftViewModel
            vm.sendGift(setOf(peer.uid), runBlocking { GiftModule.fetchGiftInfo(51L) }.let { (it as Result2.Success).data }, 1, FromScene.IN_ROOM.scene)
            val sent = (vm.sendResultLiveData.await() as SendGiftResult).res
            assertTrue("send: $sent", sent is Result2.Success<*>)

            // The room's chat gets the send, once the comp has looked both users up.
            val content = awaitValue("the gift in the room's chat") {
                RoomTestSteps.call { getChatMessageManager().loadMessages() }.firstOrNull { it.type == MessageType.SEND_GIFT }
            }.content as SendGiftMsgContent
            assertEquals(listOf(room.roomId, self, peer.uid, 1L), listOf(content.roomId, content.fromUser.uid, content.toUser.uid, content.giftCount.toLong()))
            assertEquals("Ivy Stone", content.toUser.name)
            // The gift has no animation of its own: its icon flies across the effect layer.
            awaitValue("the gift effect layer") { page.findViewById<EffectView>(R.id.id_chat_room_gift_effect_view)?.takeIf { it.childCount > 0 } }
            assertNotNull(page.findViewById<SendGiftNoticeLayout>(R.id.id_chat_room_gift_notice_view))

            // Not at once: the offer comes three seconds after the send.
            assertNull(page.supportFragmentManager.findFragmentByTag("SendFreeGiftFeedbackDialog"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val dialog = page.supportFragmentManager.findFragmentByTag("SendFreeGiftFeedbackDialog") as SendFreeGiftFeedbackDialog
            assertEquals(41L to peer.uid, dialog.giftId to dialog.toUid)

            // One tap (once the return gift is loaded) sends it to the same receiver.
            waitFor("the return gift sent") {
                dialog.view?.findViewById<View>(R.id.tv_send)?.performClick()
                synchronized(gifts) { gifts.received[peer.uid]?.get(41L) } == 1
            }
            waitFor("the dialog closed") { !dialog.isAdded }
            assertEquals(1, synchronized(gifts) { gifts.received[peer.uid]?.get(51L) })
            assertEquals(90L, synchronized(state) { state.wallets.balance(self, Wallets.COIN) })
        } finally {
            leaveRoom()
        }
    }
}
