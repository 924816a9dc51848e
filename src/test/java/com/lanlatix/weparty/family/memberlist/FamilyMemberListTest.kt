package com.lanlatix.weparty.family.memberlist

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.FamilyPages.texts
import com.lanlatix.weparty.family.FamilyPages.waitFor
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.home.FamilyHomeActivity
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GroupChat

/**
 * The family member list ("/family/family_member_list", FamilyMemberListActivity) opened from the
 * family home for the family it shows: it lists the family's members as the server stand-in holds
 * them, and its search box narrows the list to the members whose name matches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyMemberListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun named(name: String): Long =
        app.server.state.createAccount().also { it.profile.addProperty("name", name) }.uid

    /** A family the user owns, with members [names] besides the user. */
    private fun ownFamily(names: List<String>): GroupChat = synchronized(app.server.state.conversations) {
        val self = ProfileModule.getSelfUid()
        app.server.state.conversations.groups.values.forEach { it.members -= self }
        val uids = names.map { named(it) }
        app.server.state.conversations.createFamily(self, "Reed family").apply {
            members += self
            members += uids
        }
    }

    /** The app started, its family home opened, and from there the member list of the home's family. */
    private fun openMemberList(family: GroupChat): FamilyMemberListActivity {
        val main = FamilyPages.start(app)
        val home = FamilyPages.open(main, "/family/home", FamilyHomeActivity::class.java)
        waitFor("the home's family", { home.familyId }) { home.familyId == family.groupId }
        return FamilyPages.open(home, "/family/family_member_list", FamilyMemberListActivity::class.java) {
            putExtra("family_id", home.familyId)
        }
    }

    @Test
    fun listsTheFamilysMembersFromTheServer() {
        val family = ownFamily(listOf("Ada Moss", "Ben Roy"))

        val page = openMemberList(family)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the two members", { texts(list) }) { "Ada Moss" in texts(list) && "Ben Roy" in texts(list) }
        // The user, Ada and Ben: one row each.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(family.groupId, page.familyId)
    }

    @Test
    fun searchingNarrowsTheListAndAMissShowsTheEmptyRow() {
        val family = ownFamily(listOf("Ada Moss", "Ben Roy"))
        val page = openMemberList(family)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the members", { texts(list) }) { "Ben Roy" in texts(list) }

        val search = page.findViewById<EditText>(R.id.et_search)
        search.setText("ben")
        waitFor("only Ben", { texts(list) }) { "Ben Roy" in texts(list) && "Ada Moss" !in texts(list) }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_clear).visibility)
        assertFalse(page.findViewById<View>(R.id.tv_hint).isShown)

        search.setText("zed")
        waitFor("the empty row", { texts(list) }) { "Ben Roy" !in texts(list) && list.adapter!!.itemCount == 1 }
        assertTrue(texts(list).none { it == "Ada Moss" })
    }

    @Test
    fun aFamilyTheServerDoesNotHoldShowsTheNetErrorRow() {
        val main = FamilyPages.start(app)
        val page = FamilyPages.open(main, "/family/family_member_list", FamilyMemberListActivity::class.java) {
            putExtra("family_id", 987_654L)
        }
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val error = app.getString(com.lanlatix.weparty.R.string.common_net_error)
        waitFor("the net-error row", { texts(list) }) { error in texts(list) }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
