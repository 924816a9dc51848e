package com.lanlatix.weparty.rank

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.RankApi
import stubs.server.Ranks

/**
 * The rank page opened from home's rank entry shows the board the server holds: the gifters'
 * (type 1) daily global board, highest score first, the first three on top and the rest in the
 * list, and the caller's own row without a rank when the caller is not on the board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RankBoardTest {

    @Test
    fun theRankPageShowsTheServersBoard() {
        val app = ApplicationProvider.getApplicationContext<SignedInApp>()
        val state = app.server.state
        val names = listOf("Amira", "Bassel", "Chadi", "Dalia")
        val users = names.map { name ->
            synchronized(state) { state.createAccount().also { it.profile.addProperty("name", name) } }
        }
        val ranks = RankApi.ranksOf(state)
        val daily = Ranks.Board(range = 3, type = 1, time = 0)
        synchronized(ranks) {
            // scored out of order: the board sorts them
            ranks.addScore(daily, users[2].uid, 300)
            ranks.addScore(daily, users[0].uid, 900)
            ranks.addScore(daily, users[3].uid, 100)
            ranks.addScore(daily, users[1].uid, 500)
            // another period's board must not show on the daily page
            ranks.addScore(Ranks.Board(3, 1, 1), users[3].uid, 5000)
        }

        val main = RankPages.startHome(app)
        val page = RankPages.openRankPage(main, rankType = 1)
        waitFor("the daily board") { RankPages.shownBoardTexts(page).contains("Dalia") }

        val shown = RankPages.shownBoardTexts(page)
        // the first three in score order, then the fourth in the list with its rank
        val order = listOf("Amira", "Bassel", "Chadi", "Dalia").map { shown.indexOf(it) }
        assertTrue(shown.toString(), order.all { it >= 0 } && order == order.sorted())
        assertTrue(shown.toString(), shown.containsAll(listOf("900", "500", "300", "100", "4")))
        assertFalse(shown.toString(), shown.contains("5000"))
        // the caller is not on the board
        assertTrue(shown.toString(), shown.contains("No ranking"))
    }
}
