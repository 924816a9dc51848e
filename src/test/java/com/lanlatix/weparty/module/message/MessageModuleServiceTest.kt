package com.lanlatix.weparty.module.message

import android.content.Context
import android.os.Looper
import app.common.base.Result2
import app.im.session.MessageContent
import com.lanlatix.weparty.SignedInApp
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the message feature installed (as the host installs the built splits), MessageModule answers
 * from the feature's own service: unread counts from the sessions and system messages the server
 * holds for the signed-in user, and the text a message shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MessageModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** Runs a module call off the main thread (its calls go over a real socket) while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        val worker = thread { result = runCatching { runBlocking { block() } } }
        val deadline = System.currentTimeMillis() + 20_000
        while (worker.isAlive && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return (result ?: throw AssertionError("no answer within 20 s")).getOrThrow()
    }

    @Test
    fun unreadCountsAndMessageTextComeFromTheMessageFeature() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val state = app.server.state
        val bob = state.createAccount()
        state.conversations.send(bob.uid, me, "hello", time = 1_000L)
        state.conversations.send(bob.uid, me, "are you there", time = 2_000L)
        // A reply of mine is not unread for me.
        state.conversations.send(me, bob.uid, "yes", time = 3_000L)
        state.conversations.send(bob.uid, me, "good", time = 4_000L)
        // One system message: a gift bob gave.
        state.commonMessages.sendGift(bob.uid, me, goodsId = 7L, goodsImg = "", num = 1, deeplink = "")

        val sessions = call { MessageModule.getUnreadCount(true) }
        assertTrue("unread: $sessions", sessions is Result2.Success)
        // The third message from bob came after my reply: all three of his are unread.
        assertEquals(3, (sessions as Result2.Success).data)
        val total = call { MessageModule.getTotalUnreadCount() }
        assertEquals(4, (total as Result2.Success).data)

        val text = MessageContent(messageId = 1L, messageBody = """{"type":0,"content":"see you at nine"}""", sender = bob.uid)
        assertEquals("see you at nine", MessageModule.formatMessageText(text).toString())
    }
}
