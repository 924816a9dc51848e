package com.lanlatix.weparty.room.gift.view

import app.chat.message.SendGiftMsgContent
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.gift.RoomGiftSteps.joinOwnRoomWithCoins
import com.lanlatix.weparty.room.gift.RoomGiftSteps.pageWithGiftComp
import com.lanlatix.weparty.room.gift.RoomGiftSteps.sendInRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerGift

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

    @Test
    fun aGiftSentInTheRoomShowsInItsChatAndFliesAcrossTheEffectLayer() {
        RoomTestSteps.startWithSocket(app)
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) { gifts.add(ServerGift(id = 41, name = "Rose", price = 10, sort = 1)) }
        val self = ProfileModule.getSelfUid()
        val peer = synchronized(app.server.state) {
            app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }
        val room = joinOwnRoomWithCoins(100)
        try {
            val (host, base) = pageWithGiftComp(
                R.id.id_chat_room_gift_falling_down_view, R.id.id_chat_room_gift_effect_view,
                R.id.id_chat_room_gift_flow_light_effect_view, R.id.id_chat_room_gift_notice_view,
                R.id.id_chat_room_gift_banner_view
            )
            sendInRoom(host, peer.uid, 41L, 2)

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
            leaveRoom()
        }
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
