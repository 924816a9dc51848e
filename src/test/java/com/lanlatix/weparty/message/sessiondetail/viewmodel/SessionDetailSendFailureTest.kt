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
import stubs.server.Codes

/**
 * A text to a user the server doesn't know: the server refuses it and the chat keeps the row as
 * failed (its own test class: the app's network and message manager are process-wide).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SessionDetailSendFailureTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun signedIn(): Long = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun SessionDetailViewModel.texts() =
        messagesLiveData.await().first.map { it.parsedBody?.getDisplayText()?.toString() }

    @Test
    fun aTextToNoOneShowsAsFailed() {
        val viewModel = SessionDetailViewModel()
        viewModel.loadLocal(987_654_321L).await()
        viewModel.sendMessage("anyone?", FromScene.COMMON_IM.scene, MessageType.TEXT)
        val sent = viewModel.messageSendEvents.await()
        assertTrue("send: $sent", sent is Result2.Failed)
        // The server's refusal, not a lost connection.
        assertEquals(Codes.NO_EXIST, (sent as Result2.Failed).error.serverCode)
        val row = viewModel.messagesLiveData.await().first.single()
        assertEquals(2, row.sendStatus)
    }
}
