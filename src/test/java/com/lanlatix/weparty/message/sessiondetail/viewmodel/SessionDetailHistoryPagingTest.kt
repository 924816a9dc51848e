package com.lanlatix.weparty.message.sessiondetail.viewmodel

import android.content.Context
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A chat read to its end opens on the newest page of history, and older pages load on request
 * until none is left (its own test class: the app's network and message manager are process-wide).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SessionDetailHistoryPagingTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun signedIn(): Long = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun SessionDetailViewModel.texts() =
        messagesLiveData.await().first.map { it.parsedBody?.getDisplayText()?.toString() }

    @Test
    fun aReadChatShowsItsNewestPageThenOlderOnes() {
        val me = signedIn()
        val amy = server.state.createAccount()
        val conversations = server.state.conversations
        val sent = (1..25).map { conversations.send(amy.uid, me, "message $it", time = it * 1_000L) }
        // Everything is read already: nothing is new, so the chat opens on the newest page.
        conversations.between(me, amy.uid).readOffset[me] = sent.last().messageId

        val viewModel = SessionDetailViewModel()
        val hasMore = viewModel.loadLocal(amy.uid).await()
        assertEquals("session ${viewModel.sessionId}: ${viewModel.texts()}", true, hasMore)
        assertEquals((6..25).map { "message $it" }, viewModel.texts())

        viewModel.messagesLiveData.value = null
        assertEquals(false, viewModel.loadHistoryMessages().await())
        assertEquals((1..25).map { "message $it" }, viewModel.texts())
    }
}
