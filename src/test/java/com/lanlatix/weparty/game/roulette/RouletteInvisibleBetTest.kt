package com.lanlatix.weparty.game.roulette

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.roulette.dialog.RouletteDialog
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.playcenter.RoomPlayCenterPanelFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        joinRoom(room.roomId)
        try {
            val panel = RoomPlayCenterPanelFragment()
            panel.show(main.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val list = panel.requireView().findViewById<RecyclerView>(com.lanlatix.weparty.room.R.id.rv_game_center)
            waitFor("the play entrances") { (list.adapter?.itemCount ?: 0) > 0 }
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(com.lanlatix.weparty.room.R.id.tv_name)?.text == "Roulette" }
                .performClick()
            waitFor("the roulette dialog") {
                main.supportFragmentManager.fragments.any { it is RouletteDialog && it.view != null }
            }
            val dialog = main.supportFragmentManager.fragments.first { it is RouletteDialog } as RouletteDialog

            dialog.requireView().findViewById<View>(R.id.btn_bet_1).performClick()
            val tip = app.getString(com.lanlatix.weparty.level.R.string.level_break_invisible_tip)
            waitFor("the break-invisible prompt") {
                main.supportFragmentManager.fragments.any { it is CommonDialog && tip in texts(it.view) }
            }
            assertTrue(dialog.childFragmentManager.fragments.none { it is CommonDialog })
            assertTrue(synchronized(RouletteApi.gamesOf(state)) { RouletteApi.gamesOf(state).games[room.roomId]?.players.isNullOrEmpty() })
        } finally {
            leaveRoom()
        }
    }
}
