package com.lanlatix.weparty.level

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LevelApi
import stubs.server.jsonOf

/**
 * The server's level-reward notice (URI_LEVEL_UP_REWARD_NOTIFY) opens the level's gift-bag dialog
 * on the top screen; its button takes the level's reward, which the server then holds as taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LevelRewardReceiveTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRewardNoticeOpensTheGiftBagAndItsButtonTakesTheReward() {
        val uid = AppPref.uid
        val state = app.server.state
        // 1,000 exp: level 3, whose reward the user may take.
        LevelApi.setExp(state, uid, 1_000L)
        val levels = LevelApi.levelsOf(state)
        synchronized(levels) { levels.addReward(3, 4, name = "Comet") }
        startForNotices(app)
        val view = noticeOpens<LevelRewardReceiveDialog>(app, uid, "URI_LEVEL_UP_REWARD_NOTIFY", jsonOf("seqid" to 1L, "uid" to uid, "level" to 3)).requireView()
        assertEquals("3", view.findViewById<TextView>(R.id.tv_title).text.toString().filter { it.isDigit() })
        view.findViewById<View>(R.id.tv_get_reward).performClick()
        waitFor("the reward taken", { levels.received[uid] }) { synchronized(levels) { levels.received[uid]?.contains(3) == true } }
    }
}
