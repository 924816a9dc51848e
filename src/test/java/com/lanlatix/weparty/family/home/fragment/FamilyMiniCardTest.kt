package com.lanlatix.weparty.family.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.formatDate
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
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
 * A family's card ("/family/mini", FamilyMiniFragment), opened as a family logo opens it: for a
 * family the user is not in it offers Join and lists the family's medals, with today's first
 * family under it; joining follows the family's rules on the server stand-in (free families take
 * the user at once, reviewing ones keep an application, full ones refuse).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyMiniCardTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** A family of someone else, which the user is not in (the user leaves any family of earlier tests). */
    private fun othersFamily(name: String, setup: GroupChat.() -> Unit = {}): GroupChat = synchronized(app.server.state.conversations) {
        val self = ProfileModule.getSelfUid()
        app.server.state.conversations.groups.values.forEach { it.members -= self }
        val owner = app.server.state.createAccount()
        app.server.state.conversations.createFamily(owner.uid, name).apply {
            members += owner.uid
            setup()
        }
    }

    /** Opens the card of [family] the way FamilyLogoView does: the routed fragment with the family's id. */
    private fun openCard(family: GroupChat): FamilyMiniFragment {
        val main = FamilyPages.start(app)
        val card = Router.getService("/family/mini") as BaseDialogFragment
        card.arguments = Bundle().apply { putLong("family_id", family.groupId) }
        card.show(main.supportFragmentManager)
        waitFor("the card") { card.view != null }
        return card as FamilyMiniFragment
    }

    private fun joinButton(card: FamilyMiniFragment) = card.requireView().findViewById<TextView>(R.id.join_btn)

    @Test
    fun joiningAFreeFamilyMakesTheUserAMember() {
        val family = othersFamily("Sun family") {
            addPoints(ownerUid, System.currentTimeMillis().formatDate(), 1, 40)
        }

        val card = openCard(family)
        waitFor("the offer to join", { joinButton(card).text }) {
            joinButton(card).isEnabled && joinButton(card).text == app.getString(com.lanlatix.weparty.R.string.common_join)
        }
        assertEquals("Medals", card.requireView().findViewById<TextView>(R.id.medals_title_tv).text.toString())
        // The family has today's points, so it is today's first family.
        waitFor("today's first family") { card.requireView().findViewById<View>(R.id.rank_1_family_cl).visibility == View.VISIBLE }

        joinButton(card).performClick()
        waitFor("the joined card", { joinButton(card).text }) { !joinButton(card).isEnabled }
        assertEquals(app.getString(com.lanlatix.weparty.R.string.common_joined), joinButton(card).text.toString())
        assertEquals("Friends", card.requireView().findViewById<TextView>(R.id.medals_title_tv).text.toString())
        synchronized(app.server.state.conversations) { assertTrue(ProfileModule.getSelfUid() in family.members) }
    }

    @Test
    fun aReviewingFamilyKeepsTheApplication() {
        val family = othersFamily("Rain family") { joinMode = 1 }

        val card = openCard(family)
        waitFor("the offer to join") { joinButton(card).isEnabled && joinButton(card).text.isNotEmpty() }
        joinButton(card).performClick()
        waitFor("the application on the server") {
            synchronized(app.server.state.conversations) { ProfileModule.getSelfUid() in family.applies }
        }
        waitFor("the card's answer") { ShadowToast.getLatestToast() != null }
        assertTrue(joinButton(card).isEnabled)
        synchronized(app.server.state.conversations) { assertFalse(ProfileModule.getSelfUid() in family.members) }
    }

    @Test
    fun aFullFamilyRefusesTheUser() {
        val family = othersFamily("Star family") { memberNumLimit = 1 }

        val card = openCard(family)
        waitFor("the offer to join") { joinButton(card).isEnabled && joinButton(card).text.isNotEmpty() }
        joinButton(card).performClick()
        waitFor("the refusal") { ShadowToast.getLatestToast() != null }
        assertTrue(joinButton(card).isEnabled)
        synchronized(app.server.state.conversations) {
            assertFalse(ProfileModule.getSelfUid() in family.members)
            assertTrue(family.applies.isEmpty())
        }
    }
}
