package com.lanlatix.weparty.family

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.home.FamilyHomeActivity
import com.lanlatix.weparty.family.tree.FamilyRankTreeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The family route table (RouterInit_module_family, found by the router through its service
 * file): the family paths open their pages with nothing merged into the router by hand, and the
 * rank tree page it opens shows its three tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyRouteTableTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun routed(path: String): Intent {
        val main = FamilyPages.start(app)
        Router.createRequest(main, path).route()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun theFamilyHomeAndTheRankTreeResolveThroughTheTable() {
        assertEquals(FamilyHomeActivity::class.java.name, routed("/family/home").component?.className)
        val tree = routed("/family/rank_tree")
        assertEquals(FamilyRankTreeActivity::class.java.name, tree.component?.className)

        val page = Robolectric.buildActivity(FamilyRankTreeActivity::class.java, tree).setup().get()
        val tabs = page.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(3, tabs.tabCount)
        assertEquals(
            listOf(R.string.family_rank_tab_title, R.string.family_rank_reward_tab_title, R.string.family_weekly_reward_tab_title)
                .map { page.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tv_tab_name).text.toString() }
        )
    }
}
