package com.lanlatix.weparty.game.rocket

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.viewmodel.MyRewardItem
import com.lanlatix.weparty.game.rocket.viewmodel.RewardDetailItem
import com.lanlatix.weparty.game.rocket.viewmodel.RewardTitleItem
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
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
 * The users a launched rocket level rewarded ("/game/rocket/user_reward", with the round, level and
 * launch count the room's rocket comp passes once the launch has played): in the room the user
 * joined, the server's winners of that level in rank order under the title with their count, and
 * the user's own rewards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RocketUserRewardDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun reward(name: String): JsonObject =
        jsonOf("rewardResourceName" to name, "rewardResourceUrl" to "https://img.example/$name.png", "rewardNum" to 1,
            "id" to 1, "jumpId" to 0, "status" to 0)

    @Test
    fun theLaunchedLevelsWinnersAndTheUsersOwnRewards() {
        startWithSocket(app)
        val self = selfUid(app)
        val state = server.state
        val other = synchronized(state) { state.createAccount() }
        val room = state.rooms.create(synchronized(state) { state.createAccount() }.uid, "Launch Pad")
        RocketApi.rocketsOf(state).apply {
            synchronized(this) {
                levels = listOf(
                    RocketRockets.Level(1, 1_000, mapOf(1 to listOf(reward("car")), 2 to listOf(reward("frame"), reward("badge")))),
                    RocketRockets.Level(2, 3_000)
                )
                addCoins(room.roomId, other.uid, 700)
                addCoins(room.roomId, self, 300)
            }
        }
        joinRoom(room.roomId)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val dialog = Router.getService("/game/rocket/user_reward") as BaseDialogFragment
            dialog.arguments = bundleOf("extra_rocket_round" to 1, "extra_reward_level" to 1, "extra_rocket_num" to 0)
            dialog.show(host.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val winners = dialog.requireView().findViewById<RecyclerView>(R.id.reward_rv).adapter as MultiTypeListAdapter<*>
            waitFor("the level's winners") { winners.currentList.isNotEmpty() }
            assertEquals(app.getString(R.string.game_rocket_reward_count, "2"), (winners.currentList[0] as RewardTitleItem).title)
            assertEquals(listOf(other.uid to 1, self to 2), winners.currentList.drop(1).map { (it as RewardDetailItem).data.let { w -> w.uid to w.rank } })
            val mine = dialog.requireView().findViewById<RecyclerView>(R.id.my_reward).adapter as MultiTypeListAdapter<*>
            assertEquals(listOf("frame", "badge"), mine.currentList.map { (it as MyRewardItem).data.rewardResourceName })
        } finally {
            leaveRoom()
        }
    }
}
