package com.lanlatix.weparty.message.activity

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.message.MessageListFragment
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.messageTab
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ActivityReward
import stubs.server.jsonOf

/**
 * The messages tab's official activity-reward entry (on the common-message row) opens the reward
 * list (MessageRewardActivity), which shows the rewards the server stand-in holds for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MessageRewardActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** Lays [list] out on a phone-sized screen, so that its rows exist. */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theActivityRewardEntryOpensTheRewardListShowingTheUsersReward() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val rose = jsonOf("issueToPackage" to 1L, "num" to 2L, "rewardNum" to null, "rewardDuration" to null, "rewardEffectTime" to null,
            "rewardResourceId" to 7L, "rewardResourceType" to "gift", "rewardResourceUrl" to "", "rewardResourceName" to "")
        app.server.state.conversations.activityRewards +=
            ActivityReward(me, 31L, "Spring party", "You ranked first", System.currentTimeMillis(), items = listOf(rose))

        // The user opens the Messages tab: the common-message row shows the activity-reward entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        home.vpContent.currentItem = home.getTabIndex(messageTab)
        val page = awaitValue("messages page") {
            home.childFragmentManager.fragments.filterIsInstance<MessageListFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        // The page asks for the unread messages and rewards when it resumes (the pager doesn't
        // resume it under Robolectric, so the test asks as onResume does).
        ViewModelProvider(page, MessageViewModelFactory())[MessageViewModel::class.java].loadMessageInfo()
        val sessions = page.requireView().findViewById<RecyclerView>(R.id.rv_chat_list)
        val entry = awaitValue("the activity-reward entry") {
            layOut(sessions)
            sessions.getChildAt(0)?.findViewById<View>(R.id.iv_official_reward_avatar)?.takeIf { it.visibility == View.VISIBLE }
        }

        // A tap (the entry ignores taps within 200 ms of the last one; uptime starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        entry.performClick()
        val started = awaitValue("the reward list started") { shadowOf(app).nextStartedActivity }
        assertEquals(MessageRewardActivity::class.java.name, started.component?.className)

        // The reward list shows the reward: its activity, text and what it gave.
        val rewards = Robolectric.buildActivity(MessageRewardActivity::class.java, started).setup().get()
            .findViewById<RecyclerView>(R.id.reward_list_rv)
        waitFor("the reward's row", seen = { rewards.getChildAt(0)?.let { texts(it) } }) {
            layOut(rewards)
            rewards.getChildAt(0)?.let { texts(it).containsAll(listOf("Spring party", "You ranked first", "x2")) } == true
        }
    }
}
