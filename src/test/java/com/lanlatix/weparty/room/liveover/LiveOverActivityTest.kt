package com.lanlatix.weparty.room.liveover

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.FollowApi

/**
 * The live-over page ("/room/live_over", opened when the owner ends the live): it shows the owner
 * from the server, and its follow button follows the owner there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LiveOverActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    /**
     * Waits for what other threads deliver, running only the main looper's due tasks: the page's
     * 3 s countdown (which then leaves for a random room) does not advance meanwhile.
     */
    private fun waitNow(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            Thread.sleep(10)
        }
    }

    @Test
    fun thePageShowsTheOwnerAndFollowsThemOnTheServer() {
        val owner = server.state.createAccount()
        synchronized(server.state) { owner.profile.addProperty("name", "Rex") }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MainActivity::class.java, launch).setup()

        val intent = Intent(app, LiveOverActivity::class.java).putExtra("extra_owner_uid", owner.uid)
        val page = Robolectric.buildActivity(LiveOverActivity::class.java, intent).setup().get()
        assertFalse(page.isFinishing)
        val name = page.findViewById<TextView>(R.id.tv_name)
        waitNow("the owner's profile from the server") { name.text.toString() == "Rex" }
        assertEquals("Follow", page.findViewById<TextView>(R.id.tv_follow).text.toString())

        val follow = page.findViewById<android.view.View>(R.id.btn_follow)
        follow.performClick()
        val relations = FollowApi.relationsOf(server.state)
        // The follower is whoever the app's session is on the server: the app's singletons keep the
        // session of the first test's application in this JVM, so the stored key_uid of this
        // test's application may name another account. The owner gets exactly one fan.
        waitNow("the follow kept on the server") { synchronized(relations) { relations.fansOf(owner.uid).isNotEmpty() } }
        val fans = synchronized(relations) { relations.fansOf(owner.uid).map { it.first } }
        assertEquals(1, fans.size)
        assertTrue(fans[0] != owner.uid && synchronized(relations) { relations.follows(fans[0], owner.uid) })
        waitNow("the button shows the follow") { !follow.isEnabled }
        assertEquals("Unfollow", page.findViewById<TextView>(R.id.tv_follow).text.toString())
    }

    @Test
    fun withoutAnOwnerThePageCloses() {
        val page = Robolectric.buildActivity(LiveOverActivity::class.java).setup().get()
        assertTrue(page.isFinishing)
    }
}
