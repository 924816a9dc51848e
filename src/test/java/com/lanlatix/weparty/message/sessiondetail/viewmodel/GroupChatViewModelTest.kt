package com.lanlatix.weparty.message.sessiondetail.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import app.common.base.Result2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The family group chat as the group page's view model runs it: it pulls the messages the server
 * holds for the user's family and sends a text that the whole family then has.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GroupChatViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    /** Runs the main looper until [done] holds (the calls go over a real socket). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        if (!done()) throw AssertionError("not done within 20 s")
    }

    private fun <T> LiveData<T>.await(): T {
        waitFor { value != null }
        return value!!
    }

    /** The signed-in user as the app's session holds it (process-wide: the first test's account). */
    private fun signedIn(): Long = ProfileModule.getSelfUid()

    private fun texts(viewModel: SessionDetailViewModel) =
        viewModel.groupMessagesLiveData.value.orEmpty().map { it.parsedBody?.getContent() }

    @Test
    fun showsTheFamilyChatAndSendsToIt() {
        val me = signedIn()
        val bob = server.state.createAccount()
        val conversations = server.state.conversations
        val family = conversations.group(77L, "Moon family", bob.uid)
        family.members += me
        conversations.sendToGroup(77L, bob.uid, """{"type":0,"content":"welcome"}""", time = 1_000L)
        conversations.sendToGroup(77L, bob.uid, """{"type":0,"content":"party at eight"}""", time = 2_000L)
        // Another family's chat is not shown.
        conversations.group(78L, "Sun family", bob.uid)
        conversations.sendToGroup(78L, bob.uid, """{"type":0,"content":"not for me"}""", time = 3_000L)

        val viewModel = SessionDetailViewModel()
        val loaded = viewModel.loadLocalAndNewMessages(77L).await()
        assertTrue("load: $loaded", loaded is Result2.Success)
        assertEquals(listOf("welcome", "party at eight"), texts(viewModel))

        viewModel.setReadStatus(1)
        viewModel.sendTextMessage("hello family", 77L, FromScene.FAMILY_GROUP_CHAT.scene)
        val sent = viewModel.sendResultLiveData.await()
        assertTrue("send: $sent", sent is Result2.Success)
        assertEquals(listOf("welcome", "party at eight", "hello family"), texts(viewModel))
        assertEquals(0, viewModel.groupMessagesLiveData.value!!.last().sendStatus)
        // The server holds it from me, in the family's chat only.
        val held = family.messages.last()
        assertEquals(me, held.sender)
        assertTrue(held.body, held.body.contains("hello family"))
        assertEquals(1, conversations.group(78L).messages.size)

        // Bob answers: the next pull brings only his new message, as a new one from someone else.
        conversations.sendToGroup(77L, bob.uid, """{"type":0,"content":"hi!"}""")
        val newer = viewModel.loadGroupNewMessages().await()
        assertEquals(listOf("hi!"), (newer as Result2.Success).data.map { it.parsedBody?.getContent() })
        assertEquals(listOf("hi!"), viewModel.newMessageLiveData.value!!.map { it.parsedBody?.getContent() })
    }

    @Test
    fun aUserOutsideTheFamilyGetsNoChatAndCannotSend() {
        val bob = server.state.createAccount()
        server.state.conversations.group(79L, "Star family", bob.uid)
        server.state.conversations.sendToGroup(79L, bob.uid, """{"type":0,"content":"members only"}""")

        val viewModel = SessionDetailViewModel()
        val loaded = viewModel.loadLocalAndNewMessages(79L).await()
        assertTrue("load: $loaded", loaded is Result2.Failed)
        assertEquals(emptyList<String?>(), texts(viewModel))

        viewModel.sendTextMessage("let me in", 79L, FromScene.FAMILY_GROUP_CHAT.scene)
        val sent = viewModel.sendResultLiveData.await()
        assertTrue("send: $sent", sent is Result2.Failed)
        // The row stays, marked failed; the server holds only Bob's message.
        assertEquals(2, viewModel.groupMessagesLiveData.value!!.single().sendStatus)
        assertEquals(1, server.state.conversations.group(79L).messages.size)
    }

    @Test
    fun whenEveryoneIsMutedOnlyAPlainMemberIsLimited() {
        val me = signedIn()
        val bob = server.state.createAccount()
        val family = server.state.conversations.group(80L, "Rain family", bob.uid)
        family.members += me

        val messageViewModel = MessageViewModel()
        val status = messageViewModel.loadMessage(80L).await()
        assertTrue("status: $status", status is Result2.Success)
        assertEquals(false, messageViewModel.unreadFlagLiveData.value)

        family.allMuted = true
        messageViewModel.loadMessage(80L).await()
        assertEquals(true, messageViewModel.unreadFlagLiveData.value)
        // The server refuses a muted member's text too.
        val viewModel = SessionDetailViewModel()
        viewModel.loadLocalAndNewMessages(80L).await()
        viewModel.sendTextMessage("can I talk?", 80L, FromScene.FAMILY_GROUP_CHAT.scene)
        assertTrue(viewModel.sendResultLiveData.await() is Result2.Failed)
        assertEquals(0, family.messages.size)

        // An admin still speaks while everyone else is muted.
        family.admins += me
        messageViewModel.loadMessage(80L).await()
        assertEquals(false, messageViewModel.unreadFlagLiveData.value)
    }
}
