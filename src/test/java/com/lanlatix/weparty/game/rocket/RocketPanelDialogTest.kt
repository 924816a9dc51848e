package com.lanlatix.weparty.game.rocket

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.game.entrance.RocketEntrance
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.GamePages.laidOut
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketRecordDialog
import com.lanlatix.weparty.game.rocket.dialog.RocketRuleDialog
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordsViewModel
import com.lanlatix.weparty.game.rocket.fragment.LevelRewardFragment
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.room.roomlist.RoomListPages
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.gameBanner
import com.lanlatix.weparty.room.route.RoomRoutes.hideBannerLuckyGames
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapFirstPage
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rocket.LevelRocketTabData
import stubs.server.RocketApi
import stubs.server.RocketRockets.Level
import stubs.server.jsonOf

/**
 * The room's rocket panel ("/game/rocket"), opened as the room page's game banner opens it
 * (GameEventListener, a tap on the rocket's entrance): in a room the user opened through "/room", the panel shows
 * the room's rocket from the server: its level selected among the level tabs, the level's energy,
 * the level's top senders, its reward tabs and, on the first ("/game/rocket_level_reward"), the level's rewards
 * for the first place. Its help button opens the rules ("/game/rocket/rule") with the day's rounds, its record
 * button the user's records ("/game/rocket/record"): the rockets he helped launch, newest first, with his rank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RocketPanelDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun reward(name: String) = jsonOf("rewardResourceName" to name, "rewardResourceUrl" to "https://img.example/$name.png",
        "rewardNum" to 1, "id" to 1, "jumpId" to 0, "status" to 0)

    @Test
    fun theBannersRocketOpensThePanelWithTheRoomsRocket() {
        // The server (from the start on) shows neither of the banner's lucky games (Lucky Fruit 21, Slot 22): the rocket is its first page.
        hideBannerLuckyGames(app)
        val main = startWithSocket(app)
        val self = selfUid(app)
        val state = server.state
        val owner = synchronized(state) { state.createAccount() }
        val other = synchronized(state) { state.createAccount() }
        synchronized(state) {
            state.accounts[self]!!.profile.addProperty("name", "Vega")
            other.profile.addProperty("name", "Nova")
        }
        val room = state.rooms.create(owner.uid, "Rocket Night")
        val second = state.rooms.create(other.uid, "Second")
        // Level 1 takes 1,000 coins (the user's, so he launched it); level 2 has 1,500 of its 2,000.
        // Then the user comes second in the other room's level 1.
        RocketApi.rocketsOf(state).apply {
            synchronized(this) {
                show = true
                levels = listOf(Level(1, 1_000), Level(2, 3_000, mapOf(1 to listOf(reward("car"), reward("frame")))))
                addCoins(room.roomId, self, 1_500)
                addCoins(room.roomId, other.uid, 1_000)
                addCoins(second.roomId, other.uid, 600)
                addCoins(second.roomId, self, 400)
            }
        }
        val page = openRoomPage(app, main, room.roomId)
        try {
            val banner = gameBanner(page)
            waitFor("the rocket's entrance") { banner.adapter!!.items.any { it is RocketEntrance } }
            assertEquals(2, (banner.adapter!!.items.single { it is RocketEntrance } as RocketEntrance).rocketLevel)
            tapFirstPage(page, banner)
            val panel = part<RocketPanelDialog>(page).requireView()

            val energy = panel.findViewById<TextView>(R.id.cur_energy_ratio_tv)
            waitFor("the level's energy", { energy.text }) { energy.text.toString() == "75%" }
            val tabs = (panel.findViewById<RecyclerView>(R.id.level_rocket_tabs_rv).adapter as MultiTypeAdapter).items
            assertEquals(listOf(RocketLevel.LEVE2), tabs.map { it as LevelRocketTabData }.filter { it.isSelected }.map { it.level })
            // Level 2's reward tabs: the top three and the room's online users.
            assertEquals(4, panel.findViewById<TabLayout>(R.id.reward_tl).tabCount)

            val top1 = panel.findViewById<View>(R.id.v_top_1).findViewById<TextView>(R.id.name_tv)
            val top2 = panel.findViewById<View>(R.id.v_top_2).findViewById<TextView>(R.id.name_tv)
            waitFor("the level's top senders", { top1.text }) { top1.text.isNotEmpty() }
            assertEquals("Nova", top1.text.toString())
            assertEquals("Vega", top2.text.toString())

            val top1Rewards = part<LevelRewardFragment>(page).also { assertEquals(TopRewardTabIndex.Top1, it.tabIndex) }
            val rewards = top1Rewards.requireView().findViewById<RecyclerView>(R.id.reward_rv).adapter as MultiTypeListAdapter<*>
            waitFor("the level's rewards", { rewards.currentList }) { rewards.currentList.isNotEmpty() }
            assertEquals(listOf("car", "frame"), rewards.currentList.map { (it as RewardDetailData).rewardResourceName })

            panel.findViewById<View>(R.id.help_btn).performClick()
            val rules = part<RocketRuleDialog>(page).requireView().findViewById<TextView>(R.id.tv_rule)
            assertEquals(app.getString(R.string.game_rocket_help_1, 3), rules.text.toString())

            panel.findViewById<View>(R.id.reward_record_tv).performClick()
            val records = part<RocketRecordDialog>(page).requireView().findViewById<RecyclerView>(R.id.recycler_view)
            waitFor("the records") { (records.adapter?.itemCount ?: 0) == 2 }
            val rows = (0 until records.laidOut().childCount).map { records.getChildAt(it) }
            assertEquals(listOf("${second.roomId}", "${room.roomId}"), rows.map { it.findViewById<TextView>(R.id.room_id_tv).text.toString() })
            assertEquals(listOf(com.lanlatix.weparty.R.string.game_rocket_top2, com.lanlatix.weparty.R.string.game_rocket_top1).map { app.getString(it) },
                rows.map { it.findViewById<TextView>(R.id.rank_tv).text.toString() })
            // Pulling to refresh loads the first page again in place of what is shown.
            val dialog = part<RocketRecordDialog>(page)
            var pages = 0
            ViewModelProvider(dialog)[RocketRecordsViewModel::class.java].recordsLiveData.observe(dialog) { pages++ }
            val refresh = dialog.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            val x = refresh.width / 2f
            val down = SystemClock.uptimeMillis()
            fun drag(action: Int, step: Int) =
                refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10L, action, x, 10f + step * 40f, 0))
            drag(MotionEvent.ACTION_DOWN, 0)
            (1..20).forEach { drag(MotionEvent.ACTION_MOVE, it) }
            drag(MotionEvent.ACTION_UP, 20)
            RoomListPages.waitFor("the refreshed page") { pages == 2 }
            assertEquals(2, (records.adapter as MultiTypeListAdapter<*>).getAllItems().size)
        } finally {
            leaveRoom()
        }
    }
}
