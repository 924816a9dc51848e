package com.lanlatix.weparty.level

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The level-up dialog (route /levelUpgradeDialog, opened with the server's upgrade notice): it
 * names the new level, lists the rewards that came with it (or says the level is unlocked when
 * none did), and shows the level's medal animation on every tenth level, a default medal between.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LevelUpgradeDialogTest {

    private fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(host: BaseActivity, level: Int, rewards: List<RewardDetailData>?): View {
        val dialog = LevelUpgradeDialog().apply {
            arguments = Bundle().apply {
                putParcelable("upgrade_notify", LevelUpgradeNotify(1L, level - 1, level, 0, rewards != null, rewards, null))
            }
        }
        dialog.showDialog(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    @Test
    fun theNewLevelWithItsRewardsAndMedal() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val gift = RewardDetailData(rewardResourceUrl = "", rewardNum = 2, id = 7L, jumpId = 0L, status = 0)

        val tenth = open(host, 20, listOf(gift))
        assertEquals("Upgraded to Lv.20", tenth.findViewById<TextView>(R.id.tv_upgrades).text.toString())
        assertEquals("Congratulations! You unlocked the Lv.20 gift", tenth.findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        val rewards = tenth.findViewById<RecyclerView>(R.id.rv_level_reward)
        assertEquals(View.VISIBLE, rewards.visibility)
        rewards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        rewards.layout(0, 0, 1080, 400)
        assertTrue(texts(rewards).toString(), texts(rewards).contains("x2"))
        assertEquals(View.VISIBLE, tenth.findViewById<View>(R.id.wav_medal).visibility)
        assertTrue(tenth.findViewById<View>(R.id.iv_medal_default).visibility != View.VISIBLE)

        val between = open(host, 13, null)
        assertEquals("Upgraded to Lv.13", between.findViewById<TextView>(R.id.tv_upgrades).text.toString())
        assertEquals("Congratulations! Lv.13 unlocked", between.findViewById<TextView>(R.id.tv_reward_tip).text.toString())
        assertTrue(between.findViewById<View>(R.id.rv_level_reward).visibility != View.VISIBLE)
        assertEquals(View.VISIBLE, between.findViewById<View>(R.id.iv_medal_default).visibility)
        assertTrue(between.findViewById<View>(R.id.wav_medal).visibility != View.VISIBLE)
    }
}
