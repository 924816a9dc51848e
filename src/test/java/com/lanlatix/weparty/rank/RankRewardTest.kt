package com.lanlatix.weparty.rank

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.RankApi

/**
 * The rank page's reward button opens the reward board of the page's rank type with the tiers the
 * server holds for it (here the charm board, type 2, whose rewards are the stars'; reward names are
 * per-language maps), and not the tiers of another board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RankRewardTest {

    @Test
    fun theRewardButtonShowsTheServersRewardTiers() {
        val app = ApplicationProvider.getApplicationContext<SignedInApp>()
        val ranks = RankApi.ranksOf(app.server.state)
        synchronized(ranks) {
            ranks.addRewardTier(2, 1, 1, """{"en":"Golden Frame"}""" to 1L)
            ranks.addRewardTier(2, 2, 3, """{"en":"Silver Frame"}""" to 2L)
            ranks.addRewardTier(1, 1, 1, """{"en":"Gifter Cup"}""" to 1L)
        }
        val main = RankPages.startHome(app)
        val page = RankPages.openRankPage(main, rankType = 2)

        page.findViewById<View>(R.id.iv_rank_reward).performClick()
        val reward = Robolectric.buildActivity(RankRewardActivity::class.java, RankPages.started(page, RankRewardActivity::class.java))
            .setup().get()
        waitFor("the reward tiers") { texts(reward.window.decorView).contains("TOP 2-3") }
        waitFor("the rewards of the tiers") { texts(reward.window.decorView).contains("Silver Frame") }

        val shown = texts(reward.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("TOP 1", "Golden Frame", "x1", "TOP 2-3", "Silver Frame", "x2")))
        assertFalse(shown.toString(), shown.contains("Gifter Cup"))
    }
}
