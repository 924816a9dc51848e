package com.lanlatix.weparty.message.viewmodel

import android.content.Context
import app.common.base.Result2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The session list of the messages tab as its view model loads it: the message manager pulls the
 * caller's conversations from the server stand-in, merges them with the local session table and
 * hands the sorted list to the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MessageViewModelTest {
    /** The app signed in with a session the server stand-in holds (stored by an earlier run). */
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    /** The signed-in user's uid, as the app stored it. */
    private fun signedIn(): Long = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    @Test
    fun listsTheConversationsTheServerHoldsNewestFirst() {
        val me = signedIn()
        val viewModel = MessageViewModel()

        // No conversation yet: the refresh succeeds with an empty list.
        val first = viewModel.refreshSessionList().await()
        assertTrue("refresh: $first", first is Result2.Success)
        assertEquals(emptyList<String>(), viewModel.sessionListLiveData.await().map { it.sessionId })

        val bob = server.state.createAccount()
        val amy = server.state.createAccount()
        val conversations = server.state.conversations
        conversations.send(bob.uid, me, "hello", time = 1_000L)
        conversations.send(bob.uid, me, "are you there", time = 2_000L)
        conversations.send(me, amy.uid, "see you", time = 3_000L)
        // Someone else's conversation is not listed.
        conversations.send(bob.uid, amy.uid, "not for me", time = 4_000L)

        viewModel.sessionListLiveData.value = null
        val second = viewModel.refreshSessionList().await()
        assertTrue("refresh: $second", second is Result2.Success)
        val list = viewModel.sessionListLiveData.await()

        assertEquals(listOf(conversations.between(me, amy.uid).sessionId, conversations.between(me, bob.uid).sessionId),
            list.map { it.sessionId })
        val withBob = list[1]
        assertEquals("are you there", withBob.latestMessage?.parsedBody?.getDisplayText()?.toString())
        assertEquals(2_000L, withBob.latestMessageTime)
        // Bob's two messages are unread; my own message to Amy is not.
        assertEquals(2, withBob.unreadCount)
        assertEquals(0, list[0].unreadCount)
    }
}
