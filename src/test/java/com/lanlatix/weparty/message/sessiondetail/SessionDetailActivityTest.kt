package com.lanlatix.weparty.message.sessiondetail

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.im.session.MessageContent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.module.anchor.data.FromScene
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The signed-in app opens a private chat as the message list does (route /session_list with the
 * peer's uid), shows the history the server stand-in holds, and a sent text reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SessionDetailActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        if (!done()) throw AssertionError("no $what within 20 s")
    }

    @Test
    fun opensAChatShowsItsHistoryAndSendsAText() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val bob = app.server.state.createAccount()
        val conversations = app.server.state.conversations
        conversations.send(bob.uid, me, "hi there", time = 1_000L)
        conversations.send(me, bob.uid, "hello bob", time = 2_000L)

        val context = ApplicationProvider.getApplicationContext<Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        Router.createRequest(main, "/session_list").apply {
            intent.putExtra("extra_to_uid", bob.uid)
            intent.putExtra("extra_from_scene", FromScene.COMMON_IM.scene)
        }.route()
        val started = shadowOf(main).nextStartedActivity
        val chat = Robolectric.buildActivity(SessionDetailActivity::class.java, started).setup().get()

        fun texts() = chat.listAdapter.currentList.map { (it as MessageContent).parsedBody?.getDisplayText()?.toString() }
        idleUntil("history") { texts().size == 2 }
        assertEquals(listOf("hi there", "hello bob"), texts())

        chat.binding.etInput.setText("how are you")
        chat.binding.btnSend.performClick()
        idleUntil("the sent text on the server") { conversations.between(me, bob.uid).messages.size == 3 }
        assertEquals(me, conversations.between(me, bob.uid).messages.last().sender)
        idleUntil("the sent text in the list") { texts().lastOrNull() == "how are you" }
    }
}
