package com.lanlatix.weparty.visitors

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.tab.meTab
import com.lanlatix.weparty.visitors.VisitorsSteps.createUser
import com.lanlatix.weparty.visitors.VisitorsSteps.me
import com.lanlatix.weparty.visitors.VisitorsSteps.openMeTab
import com.lanlatix.weparty.visitors.VisitorsSteps.openVisitorsFromMeTab
import com.lanlatix.weparty.visitors.fragment.VisitorsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.VisitorsApi

/**
 * The me tab's visitors entry opens "/history_visitors": an SVIP user sees who visited their
 * profile, newest first, as the server holds the visits, and reading the list marks them seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class HistoryVisitorsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun svipUserSeesWhoVisitedNewestFirst() {
        synchronized(app.server.state) { app.server.state.accounts[me]!!.profile.addProperty("svipLevel", 1) }
        val older = createUser("Lina Haddad")
        val newer = createUser("Omar Nasser")
        createUser("Sara Kim") // never visited
        val visits = VisitorsApi.visitsOf(app.server.state)
        val now = System.currentTimeMillis()
        synchronized(visits) {
            visits.visit(older.uid, me, now - 60_000)
            visits.visit(newer.uid, me, now - 1_000)
        }

        val (host, meTab) = openMeTab("Mia Lane")
        waitFor("the me tab's visitor count") {
            meTab.requireView().findViewById<TextView>(com.lanlatix.weparty.profile.R.id.tv_visitors_num).text.toString() == "2"
        }
        val page = openVisitorsFromMeTab(host, meTab)

        var list: RecyclerView? = null
        waitFor("the visitors list") {
            list = page.supportFragmentManager.fragments.filterIsInstance<VisitorsListFragment>()
                .firstOrNull()?.view?.findViewById(R.id.rv_visitors)
            list != null
        }
        waitFor("both visitors") { list!!.adapter?.itemCount == 2 }
        waitFor("the rows laid out") { list!!.childCount == 2 }
        val rows = (0 until list!!.childCount).map { texts(list!!.getChildAt(it)) }
        assertTrue(rows[0].toString(), rows[0].contains("Omar Nasser"))
        assertTrue(rows[1].toString(), rows[1].contains("Lina Haddad"))
        assertTrue(texts(list).none { it == "Sara Kim" })
        // Reading the list marks the visits as seen.
        synchronized(visits) { assertEquals(0, visits.newCount(me)) }
    }
}

/** What the visitors tests share: the signed-in user, users on the server stand-in, the me tab's way to the visitors page. */
object VisitorsSteps {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    val me get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    fun createUser(name: String) = synchronized(app.server.state) {
        app.server.state.createAccount().also { it.profile.addProperty("name", name); it.profile.addProperty("gender", 1) }
    }

    /** The me tab (home's fourth) of the app started from its launcher, once it shows the user's own profile. */
    fun openMeTab(name: String): Pair<MainActivity, MeFragment> {
        synchronized(app.server.state) { app.server.state.accounts[me]!!.profile.addProperty("name", name) }
        val main = SessionHost.launch(app)
        val tab = tapHomeTab<MeFragment>(main, meTab)
        waitFor("the me tab's own name") { texts(tab.view).contains(name) }
        return main to tab
    }

    /** Taps the me tab's visitors entry and opens the page the route starts. */
    fun openVisitorsFromMeTab(main: MainActivity, tab: MeFragment): HistoryVisitorsActivity {
        tab.requireView().findViewById<View>(com.lanlatix.weparty.profile.R.id.cl_visitors).performClick()
        return Robolectric.buildActivity(HistoryVisitorsActivity::class.java, SessionHost.awaitStarted(app, main, HistoryVisitorsActivity::class.java.name)).setup().get()
    }
}
