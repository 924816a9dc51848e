package com.lanlatix.weparty.rank

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A board nobody scored on yet shows the list's empty state under empty top places. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RankBoardEmptyTest {

    @Test
    fun anEmptyBoardShowsTheEmptyState() {
        val app = ApplicationProvider.getApplicationContext<SignedInApp>()
        val main = RankPages.startHome(app)
        val page = RankPages.openRankPage(main, rankType = 2)
        waitFor("the empty state") { RankPages.shownBoardTexts(page).contains("Nothing here yet") }
        assertTrue(RankPages.shownBoardTexts(page).contains("No ranking"))
    }
}
