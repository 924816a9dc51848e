package com.lanlatix.weparty.module.game

import androidx.lifecycle.LiveData
import app.common.base.Result2
import app.room.JoinRoomReq
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.game.GameServiceImpl
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.game.data.RedPacketHasGrabbed
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Wallets

/** A signed-in user's device on which every feature split but the game one is installed. */
class GameLaterApp : SplitLaterApp("game")

/**
 * GameModule answers from its fallback (no red packets, no game room) until the game split is
 * installed, then from GameServiceImpl: in the user's room a red packet sent through the room's red
 * packet view model takes the coins on the server, reaches the room's queue, and is grabbed once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GameLaterApp::class)
class GameModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as GameLaterApp

    private fun <T> answer(live: LiveData<T>): T {
        waitFor("the view model's answer") { live.value != null }
        return live.value!!
    }

    @Test
    fun aRedPacketSentInTheRoomIsQueuedAndGrabbedOnceTheSplitIsInstalled() {
        assertTrue("the build makes a game split", "game" in SplitInstallHost.builtSplits())
        val before = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        assertFalse(GameModule.isInstalled())
        assertNull(GameModule.getGameConfig(before))

        SplitInstallHost.install(app)
        GameModule.setSessionId(43)
        GameModule.onStateUpdate(
            SplitInstallSessionState.create(43, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("game"), emptyList())
        )
        assertTrue(GameModule.isInstalled())
        assertTrue("service: ${GameModule.getService()}", GameModule.getService() is GameServiceImpl)

        startWithSocket(app)
        // The user's own room: the app takes a room's owner for its id (the red packet notifies
        // are checked against RoomModule.getOwnerId()), so the room's id is the owner's uid.
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 12_000) }
        assertEquals(12_000L, call { WalletModule.queryBalance(Currency.Coin) }.let { (it as Result2.Success).data })
        val room = state.rooms.create(self, "Lucky Room")
        val join = getRoomService().getJoinController()
        assertTrue(call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) } is Result2.Success<*>)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val vm = GameModule.getGameConfig(host) as RedPacketViewModel
            assertSame(vm, GameModule.getGameConfig(host))

            // More coins than the wallet holds: refused before the server.
            val refused = answer(vm.sendRedPacket(50_000, 5, room.roomId))
            assertTrue("send: $refused", refused is Result2.Failed && refused.error is CurrencyNotSufficientError)

            // The post-launch work empties the balance the app holds (WalletModule.reset) until it is asked again, and
            // it may run while the room is joined: the wallet is asked again first.
            call { WalletModule.queryBalance(Currency.Coin) }
            val sent = answer(vm.sendRedPacket(9_000, 3, room.roomId))
            val id = (sent as Result2.Success).data
            assertEquals(3_000L, synchronized(state) { state.wallets.balance(self, Wallets.COIN) })
            waitFor("the room's red packet queue", { vm.redPacketList.value }) { vm.redPacketList.value?.any { it.redPacketId == id } == true }

            val grabbed = answer(vm.grabRedPacket(room.roomId, id))
            assertEquals("3000", (grabbed as Result2.Success).data.grabCoin)
            assertEquals(6_000L, synchronized(state) { state.wallets.balance(self, Wallets.COIN) })
            waitFor("the grab notify") { vm.notification.value?.newRecord?.grabUid == self }

            // A second grab of the same packet is refused as grabbed already.
            val again = answer(vm.grabRedPacket(room.roomId, id))
            assertTrue("grab: $again", again is Result2.Failed && again.error is RedPacketHasGrabbed)

            vm.pullRoomRedPacketQueue(room.roomId)
            val queue = (answer(vm.roomRedPacketQueue) as Result2.Success).data
            assertEquals(listOf(id to 1), queue.map { it.redPacketId to it.grabbedNum })
        } finally {
            call { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }
        }
    }
}
