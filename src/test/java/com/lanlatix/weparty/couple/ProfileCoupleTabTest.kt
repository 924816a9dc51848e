package com.lanlatix.weparty.couple

import android.content.Intent
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.profile.userprofile.view.ProfileTabData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Intimacies

/**
 * The signed-in user's own profile (what the Me tab opens: the "/userProfile" page with the own
 * "extra_uid") has a CP tab, built from the "/couple" route of the couple route table: it lays
 * out the CP page with the couple the server stand-in holds for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ProfileCoupleTabTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /**
     * Opens [uid]'s profile page and builds its CP tab with the page's own tab adapter (the page is
     * created, not laid out: its first tab's ProfileFragment lacks a binder for ProfileUserInfoData),
     * then shows that tab's fragment in a laid-out host and returns it.
     */
    private fun openCpTab(uid: Long): CoupleFragment {
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", uid)
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, intent).create().start().resume().get()
        val tab = page.TabAdapter().createFragment(ProfileTabData.COUPLE.ordinal)
        assertTrue("the CP tab is the couple page", tab is CoupleFragment)
        // Shown in a laid-out host, as the tab pager would show it.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "CP").commitNow()
        return tab as CoupleFragment
    }

    @Test
    fun ownProfileCpTabShowsTheCoupleTheServerHolds() {
        val self = ProfileModule.getSelfUid()
        synchronized(app.server.state) {
            val state = app.server.state
            state.accounts[self]!!.profile.addProperty("name", "Noah Park")
            val partner = state.createAccount().also { it.profile.addProperty("name", "Lena Cho") }
            state.intimacies.bind(self, partner.uid, Intimacies.TYPE_COUPLE, exp = 120L, level = 2)
        }

        val cp = openCpTab(self)

        waitFor("the couple's name on the CP card") { texts(cp.view).contains("Lena Cho") }
        waitFor("the user's own name on the CP card") { texts(cp.view).contains("Noah Park") }
    }
}
