package com.lanlatix.weparty.level

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.jsonOf

/**
 * The server's level-up notice (URI_LEVEL_UP_NOTIFY) for the user opens the level-up dialog (route
 * /levelUpgradeDialog) on the top screen: it names the new level, lists the rewards that came with
 * it (or says the level is unlocked when none did), and shows the level's medal animation on every
 * tenth level, a default medal between.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LevelUpgradeDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun levelUp(seq: Long, level: Int, vararg rewards: Any): LevelUpgradeDialog {
        val uid = AppPref.uid
        return noticeOpens(app, uid, "URI_LEVEL_UP_NOTIFY", jsonOf("seqid" to seq, "uid" to uid, "preLevel" to level - 1,
            "crrLevel" to level, "issueReward" to if (rewards.isEmpty()) 0 else 1, "rewardItems" to rewards.toList()))
    }

    @Test
    fun theNewLevelWithItsRewardsAndMedal() {
        startForNotices(app)
        val gift = jsonOf("rewardResourceUrl" to "", "rewardNum" to 2, "id" to 7L, "jumpId" to 0L, "status" to 0)
        val dialog = levelUp(1L, 20, gift)
        val tenth = dialog.requireView()
        assertEquals("Upgraded to Lv.20", tenth.findViewById<TextView>(R.id.tv_upgrades).text.toString())
        assertEquals("Congratulations! You unlocked the Lv.20 gift", tenth.findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        val rewards = tenth.findViewById<RecyclerView>(R.id.rv_level_reward)
        assertEquals(View.VISIBLE, rewards.visibility)
        rewards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rewards.layout(0, 0, 1080, 400)
        assertTrue(texts(rewards).toString(), texts(rewards).contains("x2"))
        assertEquals(View.VISIBLE, tenth.findViewById<View>(R.id.wav_medal).visibility)
        assertTrue(tenth.findViewById<View>(R.id.iv_medal_default).visibility != View.VISIBLE)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        val between = levelUp(2L, 13).requireView()
        assertEquals("Upgraded to Lv.13", between.findViewById<TextView>(R.id.tv_upgrades).text.toString())
        assertEquals("Congratulations! Lv.13 unlocked", between.findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        assertTrue(between.findViewById<View>(R.id.rv_level_reward).visibility != View.VISIBLE)
        assertEquals(View.VISIBLE, between.findViewById<View>(R.id.iv_medal_default).visibility)
        assertTrue(between.findViewById<View>(R.id.wav_medal).visibility != View.VISIBLE)
    }
}
