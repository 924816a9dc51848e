package com.lanlatix.weparty.message.familysetting

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity
import com.lanlatix.weparty.module.family.FamilyModule
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.FollowApi
import com.lanlatix.weparty.family.R as FamilyR

/**
 * A family's owner on the family settings page (from the group chat's more button): the add
 * button lists the owner's friends in no family, and a friend's invite reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyInviteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theOwnerInvitesAFriendFromTheFamilySettings() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val ann = app.server.state.createAccount()
        FollowApi.relationsOf(app.server.state).run { follow(me, ann.uid, 1L); follow(ann.uid, me, 1L) }
        val family = app.server.state.conversations.createFamily(me, "Moon family")
        val main = FamilyPages.start(app)
        awaitValue("the user's family", Duration.ofMillis(10)) { FamilyModule.myFamily }
        val chat = FamilyPages.open(main, "/group_session_list", GroupSessionDetailActivity::class.java)
        chat.findViewById<View>(R.id.more_iv).performClick()
        val page = Robolectric.buildActivity(FamilySettingActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()

        page.findViewById<View>(R.id.iv_family_add_member).performClick()
        val friends = awaitValue("the invite dialog", Duration.ofMillis(10)) {
            page.supportFragmentManager.fragments.firstOrNull { it is BaseDialogFragment }?.view?.findViewById<RecyclerView>(FamilyR.id.recyclerView)
        }
        FamilyPages.waitFor("the friend's row") { friends.childCount == 1 && friends.adapter?.itemCount == 1 }
        friends.getChildAt(0).findViewById<View>(FamilyR.id.invite_btn).performClick()
        FamilyPages.waitFor("the invitation", { family.invited }) { synchronized(app.server.state.conversations) { family.invited[ann.uid] == me } }
    }
}
