package com.lanlatix.weparty.game.roulette

import android.view.View
import android.widget.TextView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialog
import com.lanlatix.weparty.game.roulette.dialog.RouletteRuleDialog
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RouletteApi
import stubs.server.Wallets

/**
 * The room's roulette ("/game/roulette", opened from the play centre): in a room the user joined,
 * his first bet asks to confirm, then joins the room's round on the server (the coins leave his
 * balance) and the bet's notify shows him as the round's player; the rules ("/game/roulette_rule",
 * from the dialog's rules button) give the server's player limit and the winner's share after the
 * official's and the owner's rebates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RouletteDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun aBetFromThePlayCentresRouletteJoinsTheRoomsRoundAndTheRulesGiveTheServersConfig() {
        val main = startWithSocket(app)
        val self = selfUid(app)
        val state = server.state
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 5_000) }
        call { WalletModule.queryBalance(Currency.Coin) }
        RouletteApi.gamesOf(state).apply { synchronized(this) { limitNum = 6; officialRebate = 0.25f; ownerRebate = 0.25f } }
        val room = state.rooms.create(self, "Roulette Night")
        val page = openRoomPage(app, main, room.roomId)
        try {
            tapPlayEntrance(page, "Roulette")
            val dialog = part<RouletteDialog>(page)
            assertEquals(room.roomId, dialog.roomId)
            val joined = dialog.requireView().findViewById<TextView>(R.id.tv_joined_people)
            waitFor("the room's round", { joined.text }) { joined.text.toString() == "Players: 0/0" }

            // The post-launch work empties the balance the app holds (WalletModule.reset) until it is asked again, and
            // it may run while the room is joined: the wallet is asked again first.
            call { WalletModule.queryBalance(Currency.Coin) }
            // The first bet asks to confirm; confirmed, it reaches the server.
            dialog.requireView().findViewById<View>(R.id.btn_bet_1).performClick()
            waitFor("the bet's confirmation") { dialog.childFragmentManager.fragments.any { it is CommonDialog && it.view != null } }
            val confirm = dialog.childFragmentManager.fragments.first { it is CommonDialog } as CommonDialog
            confirm.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
            waitFor("the user's bet on the server") {
                synchronized(RouletteApi.gamesOf(state)) { RouletteApi.gamesOf(state).games[room.roomId]?.players?.size == 1 }
            }
            assertEquals(4_000L, synchronized(state) { state.wallets.balance(self, Wallets.COIN) })
            waitFor("the bet's notify", { joined.text }) { joined.text.toString() == "Players: 1/1" }

            dialog.requireView().findViewById<View>(R.id.btn_rules).performClick()
            waitFor("the rules") { dialog.childFragmentManager.fragments.any { it is RouletteRuleDialog && it.view != null } }
            val rules = dialog.childFragmentManager.fragments.first { it is RouletteRuleDialog }
            val text = rules.requireView().findViewById<TextView>(R.id.tv_rules).text.toString()
            assertEquals(rules.getString(R.string.game_rules_1, 6, "50.0%"), text.substringBefore("\n"))
        } finally {
            leaveRoom()
        }
    }
}
