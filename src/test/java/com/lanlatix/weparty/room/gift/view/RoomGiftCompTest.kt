package com.lanlatix.weparty.room.gift.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.chat.message.SendGiftMsgContent
import app.common.base.Result2
import app.gift.model.SendGiftResult
import app.room.JoinRoomReq
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.gift.widget.GiftFallingLayout
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.widget.EdgeFlashEffectView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.Wallets

/**
 * The room's gift comp, in the room the user joined: a gift the user sends there comes back from
 * the server as the room's send notify (without the users' profiles), so the comp looks both users
 * up, posts the send in the room's chat (sender, receiver, icon, count), and flies the gift, which
 * has no animation of its own, across the room's gift effect layer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomGiftCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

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

    @Test
    fun aGiftSentInTheRoomShowsInItsChatAndFliesAcrossTheEffectLayer() {
        RoomTestSteps.startWithSocket(app)
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) { gifts.add(ServerGift(id = 41, name = "Rose", price = 10, sort = 1)) }
        val self = ProfileModule.getSelfUid()
        val peer = synchronized(app.server.state) {
            app.server.state.wallets.setBalance(self, Wallets.COIN, 100)
            app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }
        val room = app.server.state.rooms.create(self, "Gift Corner")
        // The app checks the coins it holds before it sends.
        assertEquals(100L, runBlocking { WalletModule.queryBalance(Currency.Coin) }.let { (it as Result2.Success).data })
        val join = getRoomService().getJoinController()
        assertTrue(RoomTestSteps.call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) } is Result2.Success<*>)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val base = FrameLayout(host)
            host.setContentView(base)
            val layerIds = intArrayOf(
                R.id.id_chat_room_gift_falling_down_view, R.id.id_chat_room_gift_effect_view,
                R.id.id_chat_room_gift_flow_light_effect_view, R.id.id_chat_room_gift_notice_view,
                R.id.id_chat_room_gift_banner_view
            )
            val layers = DynamicLayers(host, base, layerIds, GiftLayers())
            RoomGiftComp(host, layers, LinearLayoutCompat(host), { null }, { null }).registerLifecycle()

            val vm = GiftModule.getGiftViewModel(host) as GiftViewModel
            val rose = runBlocking { GiftModule.fetchGiftInfo(41L) }.let { (it as Result2.Success).data }
            vm.sendGift(setOf(peer.uid), rose, 2, FromScene.IN_ROOM.scene)
            waitFor("the send's result") { vm.sendResultLiveData.value != null }
            val sentRes = (vm.sendResultLiveData.value as SendGiftResult).res
            assertTrue("send: $sentRes", sentRes is Result2.Success<*>)

            // The room's chat gets the send, once the comp has looked both users up.
            val sent = waitForValue("the gift in the room's chat") {
                RoomTestSteps.call { getChatMessageManager().loadMessages() }
                    .firstOrNull { it.type == MessageType.SEND_GIFT }
            }
            val content = sent.content as SendGiftMsgContent
            assertEquals(room.roomId, content.roomId)
            assertEquals(self, content.fromUser.uid)
            assertEquals(peer.uid, content.toUser.uid)
            assertEquals("Ivy Stone", content.toUser.name)
            assertEquals(2, content.giftCount)

            // The gift has no animation of its own: its icon flies across the effect layer.
            val effectLayer = waitForValue("the gift effect layer") {
                base.findViewById<EffectView>(R.id.id_chat_room_gift_effect_view)?.takeIf { it.childCount > 0 }
            }
            assertNotNull(effectLayer.getChildAt(0))
            assertNotNull(base.findViewById<SendGiftNoticeLayout>(R.id.id_chat_room_gift_notice_view))
        } finally {
            RoomTestSteps.call { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }
        }
    }

    private fun waitFor(what: String, test: () -> Boolean) {
        waitForValue(what) { if (test()) true else null }
    }

    private fun <T : Any> waitForValue(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            probe()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
