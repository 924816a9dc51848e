package com.lanlatix.weparty.room.gift.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.chat.message.SendGiftMsgContent
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.reward.luckygift.LuckyGiftRewardEffectView
import com.lanlatix.weparty.room.route.RoomRoutes.closeRoomPages
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackpackApi
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.VoiceRoom
import stubs.server.Wallets

/**
 * What another user in the user's room gives there reaches the room page's gift comp: a gift from
 * his backpack is posted in the room's chat, and the win of a lucky gift he sends plays the reward
 * banner (his name, the gift, the ratio) in the room's banner strip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomGiftNotifyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun peer() = Peer(app.server, synchronized(app.server.state) {
        app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
    })

    /** The room page of the user's own room, joined, with [peer] in the room too. */
    private fun ownRoomPageWith(peer: Peer): Pair<VoiceRoom, ChatRoomFragment> {
        val main = RoomTestSteps.startWithSocket(app)
        val room = app.server.state.rooms.create(ProfileModule.getSelfUid(), "Gift Corner")
        synchronized(app.server.state.rooms) { room.members += peer.account.uid }
        return room to part<ChatRoomFragment>(openRoomPage(app, main, room.roomId))
    }

    /** Leaves the room and ends its page, as leaving does, so that the page hears nothing of a later test's room. */
    private fun leave() {
        leaveRoom()
        closeRoomPages()
    }

    private fun rewardBanners(view: View?): List<LuckyGiftRewardEffectView> = when (view) {
        is LuckyGiftRewardEffectView -> listOf(view)
        is ViewGroup -> view.children.toList().flatMap { rewardBanners(it) }
        else -> emptyList()
    }

    @Test
    fun aGiftAPeerSendsFromHisBackpackIsPostedInTheRoomsChat() {
        val peer = peer()
        val backpacks = BackpackApi.of(app.server.state)
        synchronized(backpacks) { backpacks.give(peer.account.uid, BackpackApi.GIFT, 41, 0, 3, img = "https://img.test/rose.png") }
        val (room, page) = ownRoomPageWith(peer)
        try {
            peer.call(
                "goods/batchUseMyPackage", "type" to BackpackApi.GIFT, "linkId" to 41, "goodsCount" to 2,
                "receivers" to listOf(ProfileModule.getSelfUid()), "roomId" to room.roomId,
            )
            val sent = awaitValue("the backpack gift in the room's chat") {
                RoomTestSteps.call { getChatMessageManager().loadMessages() }
                    .firstOrNull { it.type == MessageType.SEND_GIFT }?.content as SendGiftMsgContent?
            }
            assertEquals("Ivy Stone", sent.fromUser.name)
            assertEquals(ProfileModule.getSelfUid(), sent.toUser.uid)
            assertEquals("https://img.test/rose.png", sent.giftIconUrl)
            assertEquals(2, sent.giftCount)
        } finally {
            leave()
        }
    }

    @Test
    fun aLuckyGiftsWinPlaysTheRewardBannerInTheRoom() {
        val peer = peer()
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) { gifts.add(ServerGift(id = 61, name = "Clover", price = 10, type = 4, sort = 1, lotteryRatio = 5)) }
        synchronized(app.server.state) { app.server.state.wallets.setBalance(peer.account.uid, Wallets.COIN, 100) }
        val (room, page) = ownRoomPageWith(peer)
        try {
            peer.call(
                "gift/send", "roomId" to room.roomId, "giftId" to 61, "giftCount" to 1,
                "receivers" to listOf(ProfileModule.getSelfUid()), "fromScene" to 0,
            )
            // The banner strip plays the reward: the sender's name, the gift and the ratio.
            val banner = awaitValue("the reward banner") {
                rewardBanners(page.activity?.window?.decorView).firstOrNull { it.binding.marqueeText.text.isNotEmpty() }
            }
            assertEquals(
                "Congratulations! Ivy Stone sent Clover and won 5 times the reward",
                banner.binding.marqueeText.text.toString()
            )
        } finally {
            leave()
        }
    }
}
