package com.lanlatix.weparty.profile.lady

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LadyRewardApi

/**
 * The lady privilege reward: other users' follows bring a female user's fans to the server's
 * threshold, and the app shows her the reward dialog (LADY_PRIVILEGE_REWARD_NOTIFY, ProfileManager)
 * with that number of fans on the page she is on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LadyPrivilegeRewardTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun followsReachingTheThresholdShowTheRewardDialog() {
        val state = app.server.state
        val self = ProfileModule.getSelfUid()
        synchronized(state) { state.accounts[self]!!.profile.addProperty("gender", 0) }
        val rule = LadyRewardApi.of(state)
        synchronized(rule) { rule.fansThreshold = 2 }
        val main = startWithSocket(app)

        repeat(2) { Peer(app.server, synchronized(state) { state.createAccount() }).call("user/follow", "uid" to self, "followType" to 1) }
        val dialog = awaitValue("the reward dialog") { main.supportFragmentManager.findFragmentByTag("LadyPrivilegeRewardDialog")?.view }
        val reward = app.getString(R.string.profile_lady_privilege_avatar_reward, 2L)
        assertTrue(texts(dialog).toString(), texts(dialog).any { it.startsWith(reward) })
    }
}
