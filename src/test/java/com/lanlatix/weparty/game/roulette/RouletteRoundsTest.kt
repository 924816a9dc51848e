package com.lanlatix.weparty.game.roulette

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteWinnerDialog
import com.lanlatix.weparty.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.gift.GiftRoomSteps.peer
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RouletteApi
import stubs.server.Wallets

/**
 * The room's roulette played to its end: in the user's own room, once three players have bet (the
 * user from "/game/roulette" in the play centre, two others) and the join count-down has passed, the
 * server plays the rounds: the dialog shows one player weeded out, then the winner, who gets the
 * jackpot less the official's and the owner's rebates; the user, the room's owner, gets his share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RouletteRoundsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun theServerPlaysTheRoundsToAWinnerOnceTheJoinCountDownHasPassed() {
        val main = startWithSocket(app)
        val self = selfUid(app)
        val state = server.state
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 5_000) }
        RouletteApi.gamesOf(state).apply {
            synchronized(this) { limitNum = 6; officialRebate = 0.1f; ownerRebate = 0.1f; joinSeconds = 2; roundSeconds = 1 }
        }
        // The user's own room, where two others play too.
        val room = state.rooms.create(self, "Roulette Night")
        val peers = listOf("Ada Moss", "Bo Lind").map { name -> peer(app, name, 1_000) }
        synchronized(state.rooms) { peers.forEach { room.members += it.account.uid } }
        val page = openRoomPage(app, main, room.roomId)
        try {
            tapPlayEntrance(page, "Roulette")
            val dialog = part<RouletteDialog>(page)
            call { WalletModule.queryBalance(Currency.Coin) }
            dialog.requireView().findViewById<View>(R.id.btn_bet_1).performClick()
            waitFor("the bet's confirmation") { dialog.childFragmentManager.fragments.any { it is CommonDialog && it.view != null } }
            (dialog.childFragmentManager.fragments.first { it is CommonDialog } as CommonDialog)
                .requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
            waitFor("the user's bet on the server") { synchronized(state) { state.wallets.balance(self, Wallets.COIN) == 4_000L } }
            peers.forEach { it.call("solnoto/betting", "roomid" to room.roomId, "coins" to 1_000) }

            // The rounds: one weed-out, then the winner, as the dialog plays them (its clock runs on meanwhile).
            val model = ViewModelProvider(dialog, ViewModelProvider.NewInstanceFactory())[RouletteViewModel::class.java]
            val winnerDialog = awaitValue("the winner", Duration.ofMillis(200)) {
                dialog.childFragmentManager.fragments.filterIsInstance<RouletteWinnerDialog>().firstOrNull { it.view != null }
            }
            val out = model.stateNotify.value!!.uid
            val winner = model.winnerNotify.value!!
            assertTrue(out != winner.uid && setOf(out, winner.uid).all { it in peers.map { p -> p.account.uid } + self })
            // The jackpot of 3,000 less the official's and the owner's tenths.
            assertEquals(2_400, winner.coins)
            assertEquals(synchronized(state) { state.userInfo(winner.uid)!!.get("name").asString }, winnerDialog.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
            assertEquals("2400", winnerDialog.requireView().findViewById<TextView>(R.id.tv_win_coin).text.toString())
            // The owner's share, and the jackpot when the user won, reach his wallet.
            val expected = 4_000L + 300 + (if (winner.uid == self) 2_400 else 0)
            awaitValue("the user's coins") { WalletModule.getBalance(Currency.Coin).takeIf { it == expected } }
            peers.forEach { p -> assertEquals(if (p.account.uid == winner.uid) 2_400L else 0L, synchronized(state) { state.wallets.balance(p.account.uid, Wallets.COIN) }) }
        } finally {
            leaveRoom()
        }
    }
}
