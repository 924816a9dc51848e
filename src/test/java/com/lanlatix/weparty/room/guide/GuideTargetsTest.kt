package com.lanlatix.weparty.room.guide

import android.view.View
import android.view.ViewGroup
import app.game.entrance.RocketEntrance
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.guide.core.highlight.TargetHighLight
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.gameBanner
import com.lanlatix.weparty.room.route.RoomRoutes.hideBannerLuckyGames
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapFirstPage
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RocketApi
import stubs.server.RocketRockets.Level

/**
 * The room guides find their targets as the pages open: the big supporter's share guide
 * (BigSupportShareGuide) the room page's share button, and the rocket panel's round guide
 * (RocketRoundGuide) the panel's round board, each by the tag the guide highlights.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GuideTargetsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The view a guide tagged [tag] highlights under [root], as its TargetHighLight looks it up. */
    private fun target(root: View, tag: Int): View? =
        TargetHighLight(tag, HighLight.Shape.ROUND_RECTANGLE, 0f, 0f).takeIf { it.hasTarget(root as ViewGroup) }?.targetView

    @Test
    fun theShareButtonAndTheRocketsRoundBoardAreFound() {
        // The server (from the start on) shows neither of the banner's lucky games (Lucky Fruit 21, Slot 22): the rocket is its first page.
        hideBannerLuckyGames(app)
        val main = startWithSocket(app)
        val state = app.server.state
        RocketApi.rocketsOf(state).apply { synchronized(this) { show = true; levels = listOf(Level(1, 1_000)) } }
        val room = state.rooms.create(synchronized(state) { state.createAccount() }.uid, "Guides")
        val page = openRoomPage(app, main, room.roomId)
        try {
            val share = part<ChatRoomFragment>(page).requireView().findViewById<View>(R.id.share_btn)
            assertSame(share, target(page.window.decorView, R.string.tag_room_share_btn))

            val banner = gameBanner(page)
            waitFor("the rocket's entrance") { banner.adapter!!.items.any { it is RocketEntrance } }
            tapFirstPage(page, banner)
            val panel = part<RocketPanelDialog>(page).requireView()
            val board = panel.findViewById<View>(com.lanlatix.weparty.game.R.id.layout_rocket_round)
            assertSame(board, target(panel, com.lanlatix.weparty.R.string.tag_rocket_round_layout))
        } finally {
            leaveRoom()
        }
    }
}
