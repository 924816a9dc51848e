package com.lanlatix.weparty.message.sessiondetail

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.family.FamilyModule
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

    /** Runs the main looper, its clock going on with the real one (the start's later work waits seconds). */
    private fun <T : Any> awaitValue(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what within 20 s")
    }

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
        val familyState = awaitValue("the family feature") { FamilyModule.observeFamilyMembers(main) }
        var answered = false
        familyState.getFamilyRanking().observe(main) { answered = true }
        awaitValue("the start's family lookup") { answered.takeIf { it } }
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
