package com.lanlatix.weparty.game.roulette

import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialog
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RouletteApi

/**
 * A user who entered someone else's room unseen bets on the room's roulette: as every other room
 * action does, the bet first asks him to break his invisibility (the level module's prompt), and
 * nothing is bet meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RouletteInvisibleBetTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aBetFromAnUnseenUserAsksToBreakInvisibilityFirst() {
        val main = startWithSocket(app)
        val state = app.server.state
        val owner = synchronized(state) { state.createAccount() }
        val room = state.rooms.create(owner.uid, "Roulette Night")
        synchronized(state.rooms) { room.members += owner.uid; room.unseen += selfUid(app) }
        val page = openRoomPage(app, main, room.roomId)
        try {
            tapPlayEntrance(page, "Roulette")
            val dialog = part<RouletteDialog>(page)

            dialog.requireView().findViewById<View>(R.id.btn_bet_1).performClick()
            val tip = app.getString(com.lanlatix.weparty.level.R.string.level_break_invisible_tip)
            waitFor("the break-invisible prompt") {
                page.supportFragmentManager.fragments.any { it is CommonDialog && tip in texts(it.view) }
            }
            assertTrue(dialog.childFragmentManager.fragments.none { it is CommonDialog })
            assertTrue(synchronized(RouletteApi.gamesOf(state)) { RouletteApi.gamesOf(state).games[room.roomId]?.players.isNullOrEmpty() })
        } finally {
            leaveRoom()
        }
    }
}
