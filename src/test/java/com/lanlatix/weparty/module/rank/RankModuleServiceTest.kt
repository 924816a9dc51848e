package com.lanlatix.weparty.module.rank

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.SplitInstallHost
import app.rank.data.BoardInfo
import com.lanlatix.weparty.rank.RankServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RankApi
import stubs.server.Ranks

/** A signed-in user's device on which every feature split but the rank one is installed. */
class RankLaterApp : SplitLaterApp("rank")

/**
 * RankModule answers from its fallback (no rank lists) until the rank split is installed, then from
 * RankServiceImpl: the room list's top-three snapshot comes from the server's boards, each row
 * carrying its user's profile, and a board's list is the board the caller names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RankLaterApp::class)
class RankModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as RankLaterApp

    @Test
    fun topRanksComeFromTheServerOnceTheSplitIsInstalled() {
        val state = app.server.state
        val (low, high) = listOf("Low", "High").map { name ->
            state.createAccount().also { synchronized(state) { it.profile.addProperty("name", name) } }
        }
        val ranks = RankApi.ranksOf(state)
        synchronized(ranks) {
            // Gifters' daily board of the region: High ahead of Low; a star board elsewhere isn't asked.
            ranks.addScore(Ranks.Board(0, 1, 0), low.uid, 30)
            ranks.addScore(Ranks.Board(0, 1, 0), high.uid, 500)
            ranks.addScore(Ranks.Board(3, 2, 0), low.uid, 7)
        }

        assertFalse(RankModule.isInstalled())
        assertNull(runBlocking { RankModule.getRankList(System.currentTimeMillis()) })

        SplitInstallHost.install(app)
        RankModule.setSessionId(31)
        RankModule.onStateUpdate(
            SplitInstallSessionState.create(31, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("rank"), emptyList())
        )
        assertTrue(RankModule.isInstalled())
        assertTrue("service: ${RankModule.getService()}", RankModule.getService() is RankServiceImpl)

        val top = runBlocking { RankModule.getRankList(System.currentTimeMillis()) }
        val gifters = top?.get(1)?.get(0)
        assertEquals(listOf(high.uid to 500L, low.uid to 30L), gifters?.map { it.uid to it.rankScore })
        assertEquals(listOf("High", "Low"), gifters?.map { it.userInfo?.name })
        // Only the region's boards are in the snapshot.
        assertNull(top?.get(2))

        // A board's list: the one named by range, type and time, ranked from 1.
        val service = RankModule.getService() as RankServiceImpl
        val gifterBoard = runBlocking { service.getRankList(BoardInfo(0, 1, 0)) }
        assertEquals(listOf(high.uid to 1, low.uid to 2), gifterBoard?.map { it.uid to it.rankIndex })
        assertEquals(listOf("High", "Low"), gifterBoard?.map { it.userInfo?.name })
        val starBoard = runBlocking { service.getRankList(BoardInfo(3, 2, 0)) }
        assertEquals(listOf(low.uid to 7L), starBoard?.map { it.uid to it.rankScore })
    }
}
