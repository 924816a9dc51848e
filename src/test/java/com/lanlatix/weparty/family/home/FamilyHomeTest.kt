package com.lanlatix.weparty.family.home

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.family.model.FamilyStarInfo
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.FamilyPages.texts
import com.lanlatix.weparty.family.FamilyPages.waitFor
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.detail.FamilyDetailFragment
import com.lanlatix.weparty.family.detail.fragment.FamilyContributionListFragment
import com.lanlatix.weparty.family.home.rank.FriendFamilyRankFragment
import com.lanlatix.weparty.family.square.FamilySquareFragment
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.party.PartyPages
import com.lanlatix.weparty.party.square.FamilyPartySquareFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.FamilyWeekApi
import stubs.server.FollowApi
import stubs.server.GroupChat
import stubs.server.PartyStatus

/**
 * The family home page ("/family/home", FamilyHomeActivity) opened from the app with no family
 * named: for a user in a family it shows that family's detail page as the server stand-in holds
 * it (name, members of the limit, declaration, its room / contribution / activity tabs), with the family square as its second tab; for a
 * user in no family it shows the square alone. The detail's stars row, contribution list and activity tab show the
 * family's members' points and parties; the square's season row shows the server's season and its friends' families
 * tab the families the user's friends and followed users are in.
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
    fun aDeclarationOfMoreLinesThanShownCollapsesWithoutAMoreLabel() {
        leaveFamilies()
        // item_family_info's ExpandLayout names no expand-more label.
        ownFamily("Wren family") { declaration = "We sing at dawn\nWe sing at noon\nWe sing at dusk" }

        val home = openHome()
        val list = { home.findViewById<RecyclerView?>(R.id.rv_list) }
        waitFor("the family's detail", { texts(list()) }) { "Wren family" in texts(list()) }
        // Cut after its second line, the layout's line limit, with the expand control beside it.
        waitFor("the collapsed declaration", { texts(list()) }) { texts(list()).any { it.endsWith("...") } }
        assertTrue(texts(list()).toString(), texts(list()).none { it.contains("We sing at dusk") })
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

    private fun ViewGroup.pagers(): List<ViewPager2> = (0 until childCount).map { getChildAt(it) }.flatMap {
        (if (it is ViewPager2) listOf(it) else emptyList()) + ((it as? ViewGroup)?.pagers() ?: emptyList())
    }

    /** Shows page [index] of the page strip inside [part]'s view, and gives its fragment of type [T] once it shows. */
    private inline fun <reified T : Fragment> tab(home: FamilyHomeActivity, part: Fragment, index: Int): View = awaitValue("tab $index") {
        (part.view as? ViewGroup)?.pagers()?.firstOrNull { it.adapter?.itemCount == 3 }?.let { if (it.currentItem != index) it.setCurrentItem(index, false) }
        allFragments(home.supportFragmentManager).filterIsInstance<T>().firstOrNull()?.view
    }

    private fun name(uid: Long, name: String) = synchronized(app.server.state) { app.server.state.accounts[uid]!!.profile.addProperty("name", name) }

    @Test
    fun theDetailShowsTheFamilysStarsContributionsAndParties() {
        leaveFamilies()
        val self = ProfileModule.getSelfUid()
        val pip = app.server.state.createAccount()
        name(self, "Noah")
        name(pip.uid, "Pip")
        val family = ownFamily("Lark family") {}
        // Pip joins from his app; he sends gifts for 300 points, the user receives 200 and plays 50; Pip's party runs.
        Peer(app.server, pip).call("family/joinLeaveFamily", "id" to family.groupId, "type" to 1)
        synchronized(app.server.state.conversations) {
            family.addPoints(pip.uid, "2026-12-14", 1, 300)
            family.addPoints(self, "2026-12-14", 2, 200)
            family.addPoints(self, "2026-12-15", 3, 50)
        }
        val now = System.currentTimeMillis() / 1000
        app.server.state.parties.create(pip.uid, PartyPages.config("Lark night", "songs", now - 600, 2), PartyStatus.PUBLISHED)

        val home = openHome()
        val list = { home.findViewById<RecyclerView?>(R.id.rv_list) }
        // The stars row, the detail's second: the top gifter, receiver and player.
        val stars = { list()?.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.star_list)?.adapter as? MultiTypeListAdapter<*> }
        waitFor("the family's stars", { stars()?.currentList }) {
            stars()?.currentList?.map { (it as FamilyStarInfo).name } == listOf("Pip", "Noah", "Noah")
        }
        assertEquals(listOf(1, 2, 3), stars()!!.currentList.map { (it as FamilyStarInfo).type })

        val detail = allFragments(home.supportFragmentManager).filterIsInstance<FamilyDetailFragment>().first()
        list()!!.scrollToPosition(list()!!.adapter!!.itemCount - 1)
        tab<com.lanlatix.weparty.family.detail.fragment.FamilyContributionFragment>(home, detail, 1)
        val contributions = awaitValue("the contribution list") {
            allFragments(home.supportFragmentManager).filterIsInstance<FamilyContributionListFragment>().firstOrNull()?.view
        }
        waitFor("the members by contribution", { texts(contributions) }) { texts(contributions).containsAll(listOf("Pip", "300", "Noah", "250")) }
        assertTrue(texts(contributions).indexOf("Pip") < texts(contributions).indexOf("Noah"))

        val parties = tab<FamilyPartySquareFragment>(home, detail, 2)
        waitFor("the family's party", { texts(parties) }) { texts(parties).contains("Lark night") }
    }

    @Test
    fun theSquareShowsTheSeasonAndTheFriendsFamilies() {
        leaveFamilies()
        val state = app.server.state
        val self = ProfileModule.getSelfUid()
        val (pip, cy) = synchronized(state) { state.createAccount() to state.createAccount() }
        val finch = synchronized(state.conversations) {
            state.conversations.createFamily(state.createAccount().uid, "Finch family").apply { members += cy.uid }
        }
        // Pip joins Finch and follows the user back from his app: a friend; Cy is only followed.
        Peer(app.server, pip).apply {
            call("family/joinLeaveFamily", "id" to finch.groupId, "type" to 1)
            call("user/follow", "uid" to self, "followType" to 1)
        }
        FollowApi.relationsOf(state).apply { synchronized(this) { follow(self, pip.uid, 1L); follow(self, cy.uid, 2L) } }
        FamilyWeekApi.of(state).apply { synchronized(state.conversations) { seasonId = 4; addSeasonReward(1, 3, 1 to 100) } }

        val home = openHome()
        val square = awaitValue("the square") { allFragments(home.supportFragmentManager).filterIsInstance<FamilySquareFragment>().firstOrNull() }
        waitFor("the season's rewards", { texts(square.view) }) { texts(square.view).containsAll(listOf("Season 4 rewards", "TOP 1-3", "x100")) }

        val friends = tab<FriendFamilyRankFragment>(home, square, 2)
        waitFor("the friends' family", { texts(friends) }) { texts(friends).containsAll(listOf("Finch family", "1 friends", "1 followed")) }
    }
}
