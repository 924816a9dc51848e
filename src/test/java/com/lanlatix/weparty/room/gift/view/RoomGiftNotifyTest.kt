package com.lanlatix.weparty.room.gift.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.chat.message.GrabGiftTreasureMsgContent
import app.chat.message.SendGiftMsgContent
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.R as GiftR
import com.lanlatix.weparty.gift.treasure.view.GrabTreasureGiftResultDialog
import com.lanlatix.weparty.gift.treasure.view.TreasureGiftFragment
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeEffectView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.gift.GiftRoomSteps.send
import com.lanlatix.weparty.room.reward.luckygift.LuckyGiftRewardEffectView
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.route.RoomRoutes.closeRoomPages
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackpackApi
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.TreasureGiftApi
import stubs.server.TreasureGifts
import stubs.server.VoiceRoom
import stubs.server.Wallets

/**
 * What another user in the user's room gives there reaches the room page's gift comp: a gift from
 * his backpack is posted in the room's chat, a coin gift he sends takes a channel of the room's gift
 * notices (SendGiftNoticeLayout: his name, the receiver's), the win of a lucky gift he sends
 * plays the reward banner (his name, the gift, the ratio) in the room's banner strip, and a treasure
 * gift he sends shows its packet, which the user grabs for coins.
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
    @After
    fun leave() {
        leaveRoom()
        closeRoomPages()
    }

    /** The room page of the user's own room, where [peer], given coins, has sent the user one [gift]. */
    private fun pageWithGiftFrom(peer: Peer, gift: ServerGift): ChatRoomFragment {
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) { gifts.add(gift) }
        synchronized(app.server.state) { app.server.state.wallets.setBalance(peer.account.uid, Wallets.COIN, 100) }
        val (room, page) = ownRoomPageWith(peer)
        peer.send(room, gift, 1)
        return page
    }

    private fun viewsIn(view: View?): List<View> =
        listOfNotNull(view) + ((view as? ViewGroup)?.children?.toList().orEmpty()).flatMap { viewsIn(it) }

    @Test
    fun aGiftAPeerSendsFromHisBackpackIsPostedInTheRoomsChat() {
        val peer = peer()
        val backpacks = BackpackApi.of(app.server.state)
        synchronized(backpacks) { backpacks.give(peer.account.uid, BackpackApi.GIFT, 41, 0, 3, img = "https://img.test/rose.png") }
        val (room, _) = ownRoomPageWith(peer)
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
    }

    @Test
    fun aGiftAPeerSendsTakesANoticeChannel() {
        val icon = File.createTempFile("rose", ".png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }
        val page = pageWithGiftFrom(peer(), ServerGift(id = 41, name = "Rose", price = 10, sort = 1, iconUrl = icon.toURI().toString()))
        // The icon loads, so the channel plays the notice: the sender's name, and the send-back
        // button it shows when the user is the receiver.
        val channel = awaitValue("the notice in a channel") {
            viewsIn(page.activity?.window?.decorView).filterIsInstance<SendGiftNoticeEffectView>()
                .firstOrNull { it.findViewById<TextView>(AppR.id.tv_sender_name).text.isNotEmpty() }
        }
        assertEquals("Ivy Stone", channel.findViewById<TextView>(AppR.id.tv_sender_name).text.toString())
        assertEquals(View.VISIBLE, channel.findViewById<View>(AppR.id.iv_send_back).visibility)
    }

    @Test
    fun aLuckyGiftsWinPlaysTheRewardBannerInTheRoom() {
        val page = pageWithGiftFrom(peer(), ServerGift(id = 61, name = "Clover", price = 10, type = 4, sort = 1, lotteryRatio = 5))
        // The banner strip plays the reward: the sender's name, the gift and the ratio.
        val banner = awaitValue("the reward banner") {
            viewsIn(page.activity?.window?.decorView).filterIsInstance<LuckyGiftRewardEffectView>().firstOrNull { it.binding.marqueeText.text.isNotEmpty() }
        }
        assertEquals(
            "Congratulations! Ivy Stone sent Clover and won 5 times the reward",
            banner.binding.marqueeText.text.toString()
        )
    }

    /**
     * A treasure gift the peer sent before the user came in waits in the room's queue: the room page
     * shows its packet; one he sends while the user is there joins the queue and heads the headline.
     * A tap grabs the packet: the result shows the user's share, the coins reach his wallet and the
     * room's chat tells the grab; then the next packet shows and is grabbed too. A packet others took
     * all of before the user's tap shows its own result: all grabbed.
     */
    @Test
    fun aTreasureGiftsPacketsShowAndAreGrabbedForCoins() {
        val state = app.server.state
        val peer = peer()
        synchronized(state) { state.wallets.setBalance(peer.account.uid, Wallets.COIN, 1_000) }
        val gifts = GiftApi.of(state)
        val chest = synchronized(gifts) { gifts.add(ServerGift(id = 71, name = "Chest", price = 100, sort = 1, rewardType = 0)) }
        val treasures = TreasureGiftApi.of(state)
        // Each packet: half of the 100 coins the gift cost, in two grabs of 25.
        synchronized(treasures) { treasures.valuePercent = 50; treasures.grabs = 2 }
        val main = RoomTestSteps.startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        // The room's id is its owner's (the treasure comp takes the packets of the owner's room).
        val room = synchronized(state.rooms) { VoiceRoom(self, self, "Treasure Hall").also { it.members += peer.account.uid; state.rooms.rooms[it.roomId] = it } }
        peer.send(room, chest, 1, self)
        val coins = synchronized(state) { state.wallets.balance(self, Wallets.COIN) }

        val page = openRoomPage(app, main, room.roomId)
        val packet = part<TreasureGiftFragment>(page).requireView().findViewById<View>(GiftR.id.packet_cl)
        fun shown() = awaitValue("the packet", Duration.ofMillis(100)) { packet.takeIf { it.visibility == View.VISIBLE } }
        shown()
        peer.send(room, chest, 1, self)
        val headline = GiftModule.getGiftPanel(page)!!.secondaryLiveData
        awaitValue("the treasure headline") { headline.value?.nickName }.let { assertEquals("Ivy Stone", it) }

        packet.performClick()
        val result = awaitValue("the grab result") {
            allFragments(page.supportFragmentManager).filterIsInstance<GrabTreasureGiftResultDialog>().firstOrNull { it.view != null }
        }
        assertEquals("x25", result.requireView().findViewById<TextView>(GiftR.id.reward_value_tv).text.toString())
        awaitValue("the coins in the wallet") { WalletModule.getBalance(Currency.Coin).takeIf { it == coins + 25 } }
        val grab = awaitValue("the grab in the room's chat") {
            RoomTestSteps.call { getChatMessageManager().loadMessages() }
                .firstOrNull { it.type == MessageType.GRAB_GIFT_TREASURE }?.content as GrabGiftTreasureMsgContent?
        }
        assertEquals(self, grab.record.grabUid)
        result.dismiss()

        // The second packet came with the pushed queue: it shows next and is grabbed too.
        shown().performClick()
        awaitValue("the second grab") { WalletModule.getBalance(Currency.Coin).takeIf { it == coins + 50 } }
        assertEquals(listOf(1, 1), synchronized(treasures) { treasures.packets.values.map { p -> p.taken.count { it.uid == self } } })

        // Others take all of a third packet before the user taps it: its result shows that packet, all grabbed.
        fun resultFor(id: String) = allFragments(page.supportFragmentManager).filterIsInstance<GrabTreasureGiftResultDialog>().firstOrNull { it.packetId == id && it.view != null }
        awaitValue("the second result") { resultFor(synchronized(treasures) { treasures.packets.keys.last() }) }
        peer.send(room, chest, 1, self)
        val other = synchronized(state) { state.createAccount() }.uid
        val third = synchronized(treasures) { treasures.packets.values.last().apply { taken += listOf(peer.account.uid, other).map { TreasureGifts.Grab(it, 25, time) } }.id }
        shown().performClick()
        val finished = awaitValue("the third packet's result") { resultFor(third) }
        awaitValue("the all-grabbed notice") { finished.view?.findViewById<View>(GiftR.id.grab_finish_tv)?.takeIf { it.visibility == View.VISIBLE } }
    }
}
