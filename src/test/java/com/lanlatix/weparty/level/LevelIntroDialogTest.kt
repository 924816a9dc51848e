package com.lanlatix.weparty.level

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The level rules dialog (the level page's rule button, LevelIntroDialog) lists the ways to gain
 * level exp; recharging coins counts only for users above level 130, as the server's profile of
 * the signed-in user says.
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

    /** Opens the dialog over a page and returns the texts of its rows, laid out on a phone screen. */
    private fun openRules(): List<String> {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = LevelIntroDialog()
        dialog.show(host.supportFragmentManager)
        waitFor("the rules listed") { (dialog.view?.findViewById<RecyclerView>(R.id.rv_intro)?.adapter?.itemCount ?: 0) > 0 }
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_intro)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return texts(list).also { dialog.dismiss(); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun rechargingCountsForExpOnlyAboveLevel130() {
        serverLevel(130)
        val rules = openRules()
        assertEquals(
            listOf(
                "Spend coins", "+1 exp for every 30 coins", "Enter a room", "+20 exp a day", "Buy VIP",
                "Share a room", "+20 exp a day", "Join events", "Level up faster",
            ),
            rules,
        )
        assertFalse(rules.contains("Recharge coins"))

        serverLevel(131)
        val above = openRules()
        assertEquals(listOf("Spend coins", "+1 exp for every 30 coins", "Recharge coins", "+1 exp for every 7 coins"), above.take(4))
    }
}
