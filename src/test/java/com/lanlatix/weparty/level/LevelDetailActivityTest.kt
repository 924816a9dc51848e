package com.lanlatix.weparty.level

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.tab.meTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LevelApi

/**
 * The level page (route /levelDetail), opened from home's Me tab's level row: its header shows the
 * signed-in user's level, the exp still needed and the progress toward the next level, as the
 * server stand-in holds the user's exp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LevelDetailActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun textOf(activity: BaseActivity, id: Int): String? =
        activity.window.decorView.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theMeTabsLevelRowOpensTheUsersLevelAndProgress() {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        // 1,000 exp: level 3 (900) on the way to level 4 (1,600)
        LevelApi.setExp(app.server.state, uid, 1_000L)
        synchronized(app.server.state) { app.server.state.accounts[uid]!!.profile.addProperty("name", "Mia Lane") }

        val host = SessionHost.launch(app)
        val me = tapHomeTab<MeFragment>(host, meTab)
        waitFor("the Me tab's level row") { texts(me.view).contains("Level") }
        val row = findRow(me.requireView(), "Level")
        assertNotNull("the level row", row)
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started: Intent = shadowOf(host).nextStartedActivity ?: shadowOf(host.application).nextStartedActivity
        assertEquals(LevelDetailActivity::class.java.name, started.component?.className)
        assertEquals(uid, started.getLongExtra("extra_uid", 0L))

        val page = Robolectric.buildActivity(LevelDetailActivity::class.java, started).setup().get()
        waitFor("the user's level on the level page") { textOf(page, R.id.tv_level) == "Lv.3" }
        assertEquals("Mia Lane", textOf(page, R.id.tv_user_name))
        assertEquals("600 exp to the next level", textOf(page, R.id.tv_need_exp))
        assertEquals("Lv.4", textOf(page, R.id.tv_upgrade_to))
        assertEquals("1000/1600", textOf(page, R.id.tv_cur_exp))
    }

    /** The clickable row of the Me list whose title is [title]. */
    private fun findRow(view: View, title: String): View? {
        if (view is TextView && view.text.toString() == title) {
            var v: View? = view
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            return v
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) findRow(view.getChildAt(i), title)?.let { return it }
        return null
    }
}
