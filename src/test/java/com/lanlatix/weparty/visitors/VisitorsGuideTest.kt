package com.lanlatix.weparty.visitors

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.visitors.fragment.VisitorsGuideFragment
import com.lanlatix.weparty.visitors.fragment.VisitorsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.VisitorsApi

/**
 * A user below the SVIP level that shows visitors gets the guide page from the me tab's visitors
 * entry instead of the list: it shows the visitors' avatars without marking the visits seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class VisitorsGuideTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val me get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun createUser(name: String) = synchronized(app.server.state) {
        app.server.state.createAccount().also { it.profile.addProperty("name", name); it.profile.addProperty("gender", 1) }
    }

    /** The me tab as the signed-in user sees it, once it shows the user's own profile. */
    private fun openMeTab(name: String): Pair<BaseActivity, MeFragment> {
        synchronized(app.server.state) { app.server.state.accounts[me]!!.profile.addProperty("name", name) }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val meTab = MeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, meTab, "MeFragment").commitNow()
        waitFor("the me tab's own name") { texts(meTab.view).contains(name) }
        return host to meTab
    }

    /** Taps the me tab's visitors entry and opens the page the route starts. */
    private fun openVisitorsFromMeTab(host: BaseActivity, meTab: MeFragment): HistoryVisitorsActivity {
        meTab.requireView().findViewById<View>(com.lanlatix.weparty.profile.R.id.cl_visitors).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started: Intent = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull("the visitors route starts a page", started)
        assertEquals(HistoryVisitorsActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(HistoryVisitorsActivity::class.java, started).setup().get()
    }

    @Test
    fun userBelowSvipGetsTheGuideAndTheVisitsStayUnseen() {
        val visitor = createUser("Lina Haddad")
        val visits = VisitorsApi.visitsOf(app.server.state)
        synchronized(visits) { visits.visit(visitor.uid, me, System.currentTimeMillis()) }

        val (host, meTab) = openMeTab("Mia Lane")
        val page = openVisitorsFromMeTab(host, meTab)

        waitFor("the guide page") { page.supportFragmentManager.fragments.any { it is VisitorsGuideFragment && it.view != null } }
        assertTrue(page.supportFragmentManager.fragments.none { it is VisitorsListFragment })
        val guide = page.supportFragmentManager.fragments.filterIsInstance<VisitorsGuideFragment>().first()
        assertTrue(texts(guide.view).contains(app.getString(R.string.visitors_guide_open)))
        // The guide shows the visitors' avatars in its banner, loaded without reading them.
        val banner = guide.requireView().findViewById<com.lanlatix.frame.commonui.widget.banner.Banner>(R.id.banner)
        waitFor("the visitor in the guide's banner") { banner.adapter?.items?.size == 1 }
        synchronized(visits) { assertEquals(1, visits.newCount(me)) }
    }
}
