package com.lanlatix.weparty.message.sessiondetail

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.family.FamilyModule
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The family group chat page for a signed-in user who is in no family: the family feature's lookup
 * at start finds none on the server stand-in, so FamilyModule has no family, and the page (opened
 * from a stale link) shows no family header and loads nothing. (Module objects live for the
 * process, so this is a class of its own.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GroupSessionNoFamilyTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aUserWithoutAFamilyGetsThePagesNoFamilyState() {
        val bob = app.server.state.createAccount()
        val conversations = app.server.state.conversations
        // A family the user is not in.
        val other = conversations.createFamily(bob.uid, "Sun family")
        conversations.sendToGroup(other.groupId, bob.uid, """{"type":0,"content":"members only"}""", time = 1_000L)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The start's family lookup has come back (the server has no family for the user): the
        // family view model of the start reports no pending applications.
        val familyState = awaitValue("the family feature", Duration.ofMillis(10)) { FamilyModule.observeFamilyMembers(main) }
        var answered = false
        familyState.getFamilyRanking().observe(main) { answered = true }
        awaitValue("the start's family lookup", Duration.ofMillis(10)) { answered.takeIf { it } }
        assertEquals(0L, FamilyModule.familyId)
        assertNull(FamilyModule.myFamily)

        // The family chat opened anyway (a stale link): no family header, nothing loaded.
        Router.createRequest(main, "/group_session_list").apply {
            intent.putExtra("extra_from_scene", FromScene.FAMILY_GROUP_CHAT.scene)
        }.route()
        val chat = Robolectric.buildActivity(GroupSessionDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        assertEquals(View.GONE, chat.findViewById<View>(R.id.more_iv).visibility)
        assertEquals(0, (chat.findViewById<RecyclerView>(R.id.rv_message_list).adapter as MultiTypeListAdapter<*>).currentList.size)
    }
}
