package com.lanlatix.weparty.message.sessiondetail.viewmodel

import android.content.Context
import app.common.base.Result2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.await
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.message.data.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A private chat as its view model loads it: the messages the server stand-in holds for the two
 * users, and a text the user sends, which reaches the server and replaces its pending row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SessionDetailViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun signedIn(): Long = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun SessionDetailViewModel.texts() =
        messagesLiveData.await().first.map { it.parsedBody?.getDisplayText()?.toString() }

    @Test
    fun showsTheChatHistoryAndSendsAText() {
        val me = signedIn()
        val bob = server.state.createAccount()
        val conversations = server.state.conversations
        conversations.send(bob.uid, me, "hi there", time = 1_000L)
        conversations.send(me, bob.uid, "hello bob", time = 2_000L)

        val viewModel = SessionDetailViewModel()
        viewModel.loadLocal(bob.uid).await()
        assertEquals(listOf("hi there", "hello bob"), viewModel.texts())

        viewModel.messagesLiveData.value = null
        viewModel.sendMessage("how are you", FromScene.COMMON_IM.scene, MessageType.TEXT)
        val sent = viewModel.messageSendEvents.await()
        assertTrue("send: $sent, server holds ${conversations.between(me, bob.uid).messages.map { it.body }}", sent is Result2.Success)

        val onServer = conversations.between(me, bob.uid).messages.last()
        assertEquals(me, onServer.sender)
        assertTrue(onServer.body, onServer.body.contains("how are you"))
        val rows = viewModel.messagesLiveData.await().first
        assertEquals(listOf("hi there", "hello bob", "how are you"), rows.map { it.parsedBody?.getDisplayText()?.toString() })
        // The pending row became the server's copy.
        assertEquals(onServer.messageId, rows.last().messageId)
        assertEquals(0, rows.last().sendStatus)
    }
}
