package com.lanlatix.weparty.level

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The level page's (route /levelDetail) rule button opens the level rules dialog (LevelIntroDialog):
 * it lists the ways to gain level exp; recharging coins counts only for users above level 130, as
 * the server's profile of the signed-in user says.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LevelIntroDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val uid get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    /** The texts on screen under [view], in layout order (hidden views left out). */
    private fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The server holds [level] for the user; the app's cached self info is refreshed from it. */
    private fun serverLevel(level: Int) {
        synchronized(app.server.state) { app.server.state.accounts[uid]!!.profile.addProperty("level", level) }
        GlobalScope.launch { ProfileModule.fetchUserInfo(uid, false, null) }
        waitFor("the self info at level $level") { ProfileModule.getSelfInfo()?.level == level }
    }

    /** Taps the level page's rule button and returns the texts of the rules dialog's rows, laid out on a phone screen. */
    private fun openRules(page: LevelDetailActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // past the button's throttle
        page.findViewById<View>(R.id.iv_rule).performClick()
        val dialog = { page.supportFragmentManager.fragments.filterIsInstance<LevelIntroDialog>().firstOrNull() }
        val list = { dialog()?.view?.findViewById<RecyclerView>(R.id.rv_intro) }
        waitFor("the rules listed") { (list()?.adapter?.itemCount ?: 0) > 0 }
        list()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list()!!.layout(0, 0, 1080, 4000)
        return texts(list()).also { dialog()!!.dismiss(); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun rechargingCountsForExpOnlyAboveLevel130() {
        serverLevel(130)
        val page = FamilyPages.open(SessionHost.launch(app), "/levelDetail", LevelDetailActivity::class.java) { putExtra("extra_uid", uid) }
        val rules = openRules(page)
        assertEquals(
            listOf(
                "Spend coins", "+1 exp for every 30 coins", "Enter a room", "+20 exp a day", "Buy VIP",
                "Share a room", "+20 exp a day", "Join events", "Level up faster",
            ),
            rules,
        )
        assertFalse(rules.contains("Recharge coins"))

        serverLevel(131)
        val above = openRules(page)
        assertEquals(listOf("Spend coins", "+1 exp for every 30 coins", "Recharge coins", "+1 exp for every 7 coins"), above.take(4))
    }
}
