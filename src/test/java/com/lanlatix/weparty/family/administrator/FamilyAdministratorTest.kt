package com.lanlatix.weparty.family.administrator

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.family.FamilyPages.texts
import com.lanlatix.weparty.family.FamilyPages.waitFor
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.GroupChat

/**
 * The owner's administrator picker ("/family/family_administrator"): the family's members from the
 * server with its admins already picked and "admins/limit" counted; picking one more and
 * confirming makes them an admin on the server; at the limit no one else can be picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyAdministratorTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun named(name: String): Long =
        app.server.state.createAccount().also { it.profile.addProperty("name", name) }.uid

    /** A family the user owns, with members [names]; the first [admins] of them are its admins. */
    private fun ownFamily(names: List<String>, admins: Int): Pair<GroupChat, List<Long>> = synchronized(app.server.state.conversations) {
        val self = ProfileModule.getSelfUid()
        app.server.state.conversations.groups.values.forEach { it.members -= self }
        val uids = names.map { named(it) }
        val family = app.server.state.conversations.createFamily(self, "Moon family").apply {
            members += self
            members += uids
            this.admins += uids.take(admins)
        }
        family to uids
    }

    private fun openPage(family: GroupChat): FamilyAdministratorActivity {
        val main = FamilyPages.start(app)
        return FamilyPages.open(main, "/family/family_administrator", FamilyAdministratorActivity::class.java) {
            putExtra("family_id", family.groupId)
        }
    }

    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }

    @Test
    fun pickingAMemberAndConfirmingMakesThemAnAdmin() {
        val (family, uids) = ownFamily(listOf("Cleo Hart", "Ada Moss", "Ben Roy"), admins = 1)

        val page = openPage(family)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val count = page.findViewById<TextView>(R.id.tv_admin_select_count)
        waitFor("the three members and the count", { texts(list) to count.text }) {
            listOf("Cleo Hart", "Ada Moss", "Ben Roy").all { it in texts(list) } && count.text.toString() == "1/3"
        }
        assertFalse(page.findViewById<View>(R.id.btn_confirm).isEnabled)

        row(list, "Ada Moss").performClick()
        waitFor("Ada picked", { count.text }) { count.text.toString() == "2/3" }
        assertTrue(page.findViewById<View>(R.id.btn_confirm).isEnabled)
        page.findViewById<View>(R.id.btn_confirm).performClick()
        fun dialog() = page.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()
        waitFor("the confirm dialog") { dialog()?.view != null }
        val dialog = dialog()!!
        dialog.onPositiveClick(dialog.requireView())
        waitFor("the new admins on the server") {
            synchronized(app.server.state.conversations) { family.admins.toList() == listOf(uids[0], uids[1]) }
        }
    }

    @Test
    fun atTheLimitNoOneElseCanBePicked() {
        val (family, _) = ownFamily(listOf("Ada Moss", "Ben Roy", "Cleo Hart", "Dan Lee"), admins = 3)

        val page = openPage(family)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val count = page.findViewById<TextView>(R.id.tv_admin_select_count)
        waitFor("the members and the full count", { texts(list) to count.text }) { "Dan Lee" in texts(list) && count.text.toString() == "3/3" }

        row(list, "Dan Lee").performClick()
        waitFor("the limit's tip") { ShadowToast.getLatestToast() != null }
        assertEquals("3/3", count.text.toString())
        assertFalse(page.findViewById<View>(R.id.btn_confirm).isEnabled)
    }
}
