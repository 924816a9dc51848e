package com.lanlatix.weparty.family.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.FamilyPages.texts
import com.lanlatix.weparty.family.FamilyPages.waitFor
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GroupChat

/**
 * The family home page ("/family/home", FamilyHomeActivity) opened from the app with no family
 * named: for a user in a family it shows that family's detail page as the server stand-in holds
 * it (name, members of the limit, declaration, its room / contribution / activity tabs), with the family square as its second tab; for a
 * user in no family it shows the square alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyHomeTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** Takes the user out of any family an earlier test gave them (the session lives for the process). */
    private fun leaveFamilies() = synchronized(app.server.state.conversations) {
        val self = ProfileModule.getSelfUid()
        app.server.state.conversations.groups.values.forEach { it.members -= self }
    }

    private fun ownFamily(name: String, setup: GroupChat.() -> Unit): GroupChat = synchronized(app.server.state.conversations) {
        val self = ProfileModule.getSelfUid()
        app.server.state.conversations.createFamily(self, name).apply {
            members += self
            setup()
        }
    }

    /** A view of the page's top bar (the tabs' own pages hold views of the same ids). */
    private fun topBarView(home: FamilyHomeActivity, id: Int): View = home.findViewById<View>(R.id.top_bar).findViewById(id)

    private fun openHome(): FamilyHomeActivity {
        val main = FamilyPages.start(app)
        return FamilyPages.open(main, "/family/home", FamilyHomeActivity::class.java)
    }

    @Test
    fun showsTheUsersFamilyAsTheServerHoldsIt() {
        leaveFamilies()
        val family = ownFamily("Lark family") {
            declaration = "We sing at dawn"
            memberNumLimit = 30
            members += app.server.state.createAccount().uid
        }

        val home = openHome()
        val list = { home.findViewById<RecyclerView?>(R.id.rv_list) }
        waitFor("the family's detail", { texts(list()) }) { "Lark family" in texts(list()) }
        val shown = texts(list())
        assertTrue(shown.toString(), "2/30" in shown)
        // The detail's pager row, its last, titles its tabs through FamilyTabConfigurator.
        val tabTitles = listOf(R.string.family_room, R.string.family_contribution, R.string.family_activity).map { home.getString(it) }
        list()!!.scrollToPosition(list()!!.adapter!!.itemCount - 1)
        waitFor("the detail's tab titles", { texts(list()) }) { texts(list()).containsAll(tabTitles) }
        assertEquals(family.groupId, home.familyId)
        // The user's own family: its detail tab, then the square, and the operations menu.
        assertEquals(View.VISIBLE, topBarView(home, R.id.tab_layout).visibility)
        assertEquals(View.VISIBLE, topBarView(home, R.id.iv_more).visibility)
    }

    @Test
    fun aUserInNoFamilySeesTheSquareAlone() {
        leaveFamilies()

        val home = openHome()
        val title = { home.findViewById<android.widget.TextView>(R.id.tv_title) }
        waitFor("the square's title", { title().text }) {
            title().visibility == View.VISIBLE && title().text == home.getString(R.string.family_family_square)
        }
        assertEquals(View.GONE, topBarView(home, R.id.tab_layout).visibility)
    }
}
