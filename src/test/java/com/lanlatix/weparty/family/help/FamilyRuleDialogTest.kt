package com.lanlatix.weparty.family.help

import app.weburl.WebUrls
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.FamilyPages.waitFor
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.tree.FamilyRankTreeActivity
import com.lanlatix.weparty.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rank tree page's rule button opens the family rule dialog ("/family/rank_reward") with the
 * weekly rule page in it; its close image closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyRuleDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRankTreesRuleButtonShowsTheWeeklyRulePage() {
        val tree = FamilyPages.open(FamilyPages.start(app), "/family/rank_tree", FamilyRankTreeActivity::class.java)

        tree.findViewById<android.view.View>(R.id.iv_family_help_rule).performClick()
        fun dialog() = tree.supportFragmentManager.fragments.filterIsInstance<FamilyRuleDialog>().firstOrNull { it.view != null }
        waitFor("the rule dialog") { dialog()?.childFragmentManager?.findFragmentByTag("WebFragment") != null }
        assertEquals(WebUrls.familyWeeklyUrl, dialog()!!.requireArguments().getString("family_reward_rule"))
        assertEquals(WebViewFragment::class.java, dialog()!!.childFragmentManager.findFragmentByTag("WebFragment")!!.javaClass)

        dialog()!!.requireView().findViewById<android.view.View>(R.id.iv_rule_cancel).performClick()
        waitFor("the dialog closed") { dialog() == null }
    }
}
