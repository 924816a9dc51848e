package com.lanlatix.weparty.room

import app.common.base.Result2
import app.gift.model.SendGiftResult
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.App
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Once the room split is installed RoomModule answers from RoomServiceImpl: after the user joins a
 * room it reports that room (and its media, which the gift manager sends to), so a gift sent in
 * the room reaches the server, which takes its price from the sender's coins; outside a room the
 * same send is refused as not in a room and nothing is taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomGiftSendTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun send(vm: GiftViewModel, to: Long, gift: GiftInfo): Result2<*> {
        val before = vm.sendResultLiveData.value
        vm.sendGift(setOf(to), gift, 2, FromScene.IN_ROOM.scene)
        waitFor("the send's result") { vm.sendResultLiveData.value.let { it != null && it !== before } }
        return (vm.sendResultLiveData.value as SendGiftResult).res
    }

    @Test
    fun aGiftSentInTheJoinedRoomTakesTheCoins() {
        startWithSocket(app)
        assertTrue("service: ${RoomModule.getService()}", RoomModule.getService() is RoomServiceImpl)

        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) { gifts.add(ServerGift(id = 41, name = "Rose", price = 10, sort = 1)) }
        val self = ProfileModule.getSelfUid()
        val (owner, peer) = synchronized(app.server.state) {
            app.server.state.wallets.setBalance(self, Wallets.COIN, 100)
            app.server.state.createAccount() to app.server.state.createAccount()
        }
        val room = app.server.state.rooms.create(owner.uid, "Gift Corner")
        assertEquals(100L, runBlocking { WalletModule.queryBalance(Currency.Coin) }.let { (it as Result2.Success).data })
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val vm = GiftModule.getGiftViewModel(host) as GiftViewModel
        val rose = runBlocking { GiftModule.fetchGiftInfo(41L) }.let { (it as Result2.Success).data }

        // Not in a room yet: refused before the server.
        assertFalse(RoomModule.isInRoom())
        assertTrue(send(vm, peer.uid, rose).let { it is Result2.Failed && it.error.javaClass.simpleName == "RoomNotInRoomError" })

        joinRoom(room.roomId)
        try {
            assertTrue(RoomModule.isInRoom())
            assertEquals(room.roomId, RoomModule.getRoomId())
            assertEquals(owner.uid, RoomModule.getOwnerId())
            assertEquals(room.roomId, App.instance.mediaManager.getActiveChannelId())

            // The post-launch work empties the balance the app holds (WalletModule.reset) until it is asked again, and
            // it may run while the room is joined: the wallet is asked again first.
            runBlocking { WalletModule.queryBalance(Currency.Coin) }
            val sent = send(vm, peer.uid, rose)
            assertTrue("send: $sent", sent is Result2.Success<*>)
            assertEquals(80L, synchronized(app.server.state) { app.server.state.wallets.balance(self, Wallets.COIN) })
            assertEquals(2, synchronized(gifts) { gifts.received[peer.uid]?.get(41L) })
        } finally {
            leaveRoom()
        }
        assertEquals(null, RoomModule.getRoomId())
    }
}
