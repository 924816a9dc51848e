package com.lanlatix.weparty.game.rocket

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.lanlatix.weparty.game.rocket.fragment.LevelRewardFragment
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RocketApi
import stubs.server.RocketRockets
import stubs.server.jsonOf

/**
 * The rocket panel's reward pages ("/game/rocket_level_reward", opened by the panel's reward pager): in
 * the room the user joined, the panel the room's game banner opens ("/game/rocket") shows, on its first
 * reward tab (Top 1), the server's rewards for the first place of the room's current level.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RocketRewardPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun reward(name: String): JsonObject =
        jsonOf("rewardResourceName" to name, "rewardResourceUrl" to "https://img.example/$name.png", "rewardNum" to 1,
            "id" to 1, "jumpId" to 0, "status" to 0)

    @Test
    fun theFirstRewardTabShowsTheLevelsTopRewards() {
        startWithSocket(app)
        val state = app.server.state
        val room = state.rooms.create(synchronized(state) { state.createAccount() }.uid, "Reward Row")
        RocketApi.rocketsOf(state).apply {
            synchronized(this) {
                show = true
                levels = listOf(
                    RocketRockets.Level(1, 1_000, mapOf(1 to listOf(reward("car"), reward("frame")), 2 to listOf(reward("badge")))),
                    RocketRockets.Level(2, 3_000, mapOf(1 to listOf(reward("crown"))))
                )
            }
        }
        joinRoom(room.roomId)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val panel = Router.getService("/game/rocket") as BaseDialogFragment
            panel.show(host.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val pages = { panel.childFragmentManager.fragments }
            waitFor("the first reward page", pages) { pages().any { it is LevelRewardFragment && it.view != null } }
            val top1 = pages().first { it is LevelRewardFragment } as LevelRewardFragment
            assertEquals(TopRewardTabIndex.Top1, top1.tabIndex)
            val rewards = top1.requireView().findViewById<RecyclerView>(R.id.reward_rv).adapter as MultiTypeListAdapter<*>
            waitFor("the level's rewards", { rewards.currentList }) { rewards.currentList.isNotEmpty() }
            assertEquals(listOf("car", "frame"), rewards.currentList.map { (it as RewardDetailData).rewardResourceName })
        } finally {
            leaveRoom()
        }
    }
}
