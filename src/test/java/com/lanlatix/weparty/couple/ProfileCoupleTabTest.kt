package com.lanlatix.weparty.couple

import android.content.Intent
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.profile.userprofile.view.ProfileTabData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Intimacies

/**
 * A profile page's CP tab (built from the "/couple" route of the couple route table, with the
 * page's "extra_uid") shows the couple the server stand-in holds for that user, or the empty couple
 * card when there is none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ProfileCoupleTabTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** Opens [uid]'s profile page and taps its CP tab; gives the tab's page once it is shown. */
    private fun openCpTab(uid: Long): CoupleFragment {
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", uid)
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        page.binding.tabLayout.tabLayout.getTabAt(ProfileTabData.COUPLE.ordinal)!!.select()
        waitFor("the CP tab") { page.supportFragmentManager.fragments.any { it is CoupleFragment && it.isResumed && it.view != null } }
        return page.supportFragmentManager.fragments.first { it is CoupleFragment } as CoupleFragment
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

    @Test
    fun anotherUsersCpTabWithoutACoupleShowsTheEmptyCard() {
        val user = synchronized(app.server.state) { app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") } }

        val cp = openCpTab(user.uid)

        waitFor("the user's own name on the CP card") { texts(cp.view).contains("Ivy Stone") }
        // No partner: the card's partner name reads "None".
        waitFor("the empty partner") { texts(cp.view).contains("None") }
    }
}
