package com.lanlatix.weparty.family.apply

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import stubs.server.GroupChat

/**
 * The family owner's join applications ("/family/join_apply"): the applications the server holds,
 * each with agree and ignore; agreeing makes the applicant a member, ignoring leaves them out, and
 * a family that is full refuses the agreement (the application keeps waiting); with none waiting
 * the page shows its empty text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyJoinApplyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun named(name: String): Long =
        app.server.state.createAccount().also { it.profile.addProperty("name", name) }.uid

    /** A family the user owns, reviewing applications; [applicants] have applied, the first one first. */
    private fun ownFamilyWithApplications(vararg applicants: Long): GroupChat = synchronized(app.server.state.conversations) {
        val self = ProfileModule.getSelfUid()
        // The app's session lives for the process: a family an earlier test gave the user ends first.
        app.server.state.conversations.groups.values.forEach { it.members -= self }
        app.server.state.conversations.createFamily(self, "Moon family").apply {
            members += self
            joinMode = 1
            applicants.forEach { apply(it) }
        }
    }

    private fun openPage(): Pair<FamilyJoinApplyActivity, RecyclerView> {
        val main = FamilyPages.start(app)
        val page = FamilyPages.open(main, "/family/join_apply", FamilyJoinApplyActivity::class.java)
        return page to page.findViewById(R.id.apply_list)
    }

    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }

    @Test
    fun agreeingMakesTheApplicantAMemberAndIgnoringDoesNot() {
        val ada = named("Ada Moss")
        val ben = named("Ben Roy")
        val family = ownFamilyWithApplications(ada, ben)

        val (_, list) = openPage()
        waitFor("both applications, newest first", { texts(list) }) {
            texts(list).filter { it == "Ada Moss" || it == "Ben Roy" } == listOf("Ben Roy", "Ada Moss")
        }

        row(list, "Ada Moss").findViewById<View>(R.id.agree_btn).performClick()
        waitFor("Ada's application passed", { texts(row(list, "Ada Moss")) }) { "Passed" in texts(row(list, "Ada Moss")) }
        row(list, "Ben Roy").findViewById<View>(R.id.reject_btn).performClick()
        waitFor("Ben's application rejected", { texts(row(list, "Ben Roy")) }) { "Rejected" in texts(row(list, "Ben Roy")) }

        synchronized(app.server.state.conversations) {
            assertTrue(ada in family.members)
            assertFalse(ben in family.members)
            assertTrue(family.applies.isEmpty())
        }
    }

    @Test
    fun noApplicationsWaitingShowsTheEmptyText() {
        ownFamilyWithApplications()

        val (page, _) = openPage()
        waitFor("the empty text", { texts(page.window.decorView) }) { "No messages yet" in texts(page.window.decorView) }
    }

    @Test
    fun aFullFamilyRefusesTheAgreement() {
        val cleo = named("Cleo Hart")
        val family = ownFamilyWithApplications(cleo)
        synchronized(app.server.state.conversations) { family.memberNumLimit = family.members.size }

        val (_, list) = openPage()
        waitFor("Cleo's application", { texts(list) }) { "Cleo Hart" in texts(list) }
        row(list, "Cleo Hart").findViewById<View>(R.id.agree_btn).performClick()
        waitFor("the server's refusal") {
            synchronized(app.server.state.conversations) { family.applications.single().status == 0 } &&
                org.robolectric.shadows.ShadowToast.getLatestToast() != null
        }
        // The application keeps waiting: still on the list with its buttons, and Cleo stays out.
        assertEquals(View.VISIBLE, row(list, "Cleo Hart").findViewById<View>(R.id.op_buttons).visibility)
        synchronized(app.server.state.conversations) { assertFalse(cleo in family.members) }
    }
}
