package com.lanlatix.weparty.couple

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Intimacies

/**
 * The CP page of a user (CoupleFragment, what the profile's CP tab shows for the "/couple" route,
 * with the viewed user's "extra_uid" as the tab adapter passes it) shows the couple the server
 * stand-in holds for that user, or the empty couple card when there is none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CoupleFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The CP page of [uid], in a host activity as the profile's tab pager holds it. */
    private fun openCpPage(uid: Long): CoupleFragment {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val page = CoupleFragment().apply { arguments = Bundle().apply { putLong("extra_uid", uid) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page, "CoupleFragment").commitNow()
        return page
    }

    @Test
    fun cpPageShowsTheCoupleTheServerHolds() {
        val user = synchronized(app.server.state) {
            val state = app.server.state
            val user = state.createAccount().also { it.profile.addProperty("name", "Noah Park") }
            val partner = state.createAccount().also { it.profile.addProperty("name", "Lena Cho") }
            state.intimacies.bind(user.uid, partner.uid, Intimacies.TYPE_COUPLE, exp = 120L, level = 2)
            user
        }

        val page = openCpPage(user.uid)

        waitFor("the user's own name on the CP card") { texts(page.view).contains("Noah Park") }
        waitFor("the partner's name on the CP card") { texts(page.view).contains("Lena Cho") }
    }

    @Test
    fun cpPageWithoutACoupleShowsTheEmptyCard() {
        val user = synchronized(app.server.state) {
            app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }

        val page = openCpPage(user.uid)

        waitFor("the user's own name on the CP card") { texts(page.view).contains("Ivy Stone") }
        // No partner: the card's partner name reads "None".
        waitFor("the empty partner") { texts(page.view).contains("None") }
    }
}
