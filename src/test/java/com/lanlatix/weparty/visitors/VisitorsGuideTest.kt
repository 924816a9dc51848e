package com.lanlatix.weparty.visitors

import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.visitors.VisitorsSteps.createUser
import com.lanlatix.weparty.visitors.VisitorsSteps.me
import com.lanlatix.weparty.visitors.VisitorsSteps.openMeTab
import com.lanlatix.weparty.visitors.VisitorsSteps.openVisitorsFromMeTab
import com.lanlatix.weparty.visitors.fragment.VisitorsGuideFragment
import com.lanlatix.weparty.visitors.fragment.VisitorsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
