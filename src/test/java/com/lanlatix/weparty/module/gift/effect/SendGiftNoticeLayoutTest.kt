package com.lanlatix.weparty.module.gift.effect

import android.view.ViewGroup
import app.common.base.Result2
import app.gift.model.SendGiftResult
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
 * The room's gift notices (SendGiftNoticeLayout, the layer the room's gift comp fills): a gift sent in
 * the joined room comes back from the server as the room's send notify, and the layout takes it into a
 * free channel at once; a notice whose gift icon can't be loaded gives its channel up again instead of
 * blocking it, and a notice for a receiver the layout knows nothing of is not queued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SendGiftNoticeLayoutTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the call's answer") { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    /** Sends [giftId] to [to] and answers the room's send notify the server pushes back for it. */
    private fun sendAndHear(vm: GiftViewModel, to: Long, giftId: Long): SendGiftNotify {
        val before = vm.sendGiftNotifyLiveData.value
        val sentBefore = vm.sendResultLiveData.value
        val gift = runBlocking { GiftModule.fetchGiftInfo(giftId) }.let { (it as Result2.Success).data }
        vm.sendGift(setOf(to), gift, 2, FromScene.IN_ROOM.scene)
        waitFor("the send's result") { vm.sendResultLiveData.value.let { it != null && it !== sentBefore } }
        val sent = (vm.sendResultLiveData.value as SendGiftResult).res
        assertTrue("send: $sent", sent is Result2.Success<*>)
        waitFor("the room's send notify (unserved: ${app.server.state.unserved})") { vm.sendGiftNotifyLiveData.value.let { it != null && it !== before } }
        return vm.sendGiftNotifyLiveData.value as SendGiftNotify
    }

    private fun channels(layout: SendGiftNoticeLayout) =
        (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? SendGiftNoticeEffectView }

    @Test
    fun aGiftSentInTheRoomTakesANoticeChannelForItsReceiver() {
        startWithSocket(app)

        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.add(ServerGift(id = 41, name = "Rose", price = 10, sort = 1))
        }
        val self = ProfileModule.getSelfUid()
        val peer = synchronized(app.server.state) {
            app.server.state.wallets.setBalance(self, Wallets.COIN, 100)
            app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }
        val room = app.server.state.rooms.create(self, "Gift Corner")
        // The app checks the coins it holds before it sends.
        assertEquals(100L, runBlocking { WalletModule.queryBalance(Currency.Coin) }.let { (it as Result2.Success).data })
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val layout = SendGiftNoticeLayout(host)
        host.setContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The layout makes its channels on its first layout pass; a notice given before it settles waits
        // for the next pass.
        waitFor("the layout's channels") { channels(layout).isNotEmpty() && layout.isLaidOut && !layout.isLayoutRequested }
        val vm = GiftModule.getGiftViewModel(host) as GiftViewModel

        joinRoom(room.roomId)
        try {
            val users = call { ProfileModule.fetchUserInfoMap(setOf(self, peer.uid), false, null) }
                .let { (it as Result2.Success).data }
            // The post-launch work empties the balance the app holds (WalletModule.reset) until it is asked again, and
            // it may run while the room is joined: the wallet is asked again first.
            runBlocking { WalletModule.queryBalance(Currency.Coin) }
            val rose = sendAndHear(vm, peer.uid, 41L)
            assertEquals(room.roomId, rose.roomId)
            layout.showGiftNotice(rose.gitInfo.iconUrl, rose.count, users.getValue(self), listOf(users.getValue(peer.uid)), null, rose)

            // The server's notify is taken off the queue by the top channel at once...
            assertTrue("queued: ${layout.pendingNotices}", layout.pendingNotices.isEmpty())
            // ...and the gift has no icon the image loader can fetch, so the channel gives the notice up
            // and stays free for the next one instead of blocking.
            waitFor("the channels free again") { channels(layout).none { it.busy || it.playingNotice != null } }

            // A later notice for a receiver the layout has not met (not in this call's members) is not queued.
            layout.showGiftNotice(rose.gitInfo.iconUrl, rose.count, users.getValue(self), emptyList(), null,
                rose.copy(toUidSet = hashSetOf(peer.uid + 1000)))
            assertTrue(layout.pendingNotices.isEmpty())
            assertEquals(5, channels(layout).count { !it.busy })
        } finally {
            leaveRoom()
        }
    }
}
