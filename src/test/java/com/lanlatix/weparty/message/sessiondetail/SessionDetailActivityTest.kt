package com.lanlatix.weparty.message.sessiondetail

import android.content.Context
import android.os.Looper
import app.im.session.MessageContent
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The signed-in app opens a private chat as the message list does (route /session_list with the
 * peer's uid), shows the history the server stand-in holds, a sent text reaches the server and its
 * follow button follows the peer;
 * with the emotion feature installed, an emotion picked in the chat's emotion panel is sent as an emoji message.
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

    private val me get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    @Test
    fun opensAChatShowsItsHistoryAndSendsAText() {
        val bob = app.server.state.createAccount()
        val conversations = app.server.state.conversations
        conversations.send(bob.uid, me, "hi there", time = 1_000L)
        conversations.send(me, bob.uid, "hello bob", time = 2_000L)

        val chat = openChatWith(bob.uid)

        fun texts() = chat.listAdapter.currentList.map { (it as MessageContent).parsedBody?.getDisplayText()?.toString() }
        idleUntil("history") { texts().size == 2 }
        assertEquals(listOf("hi there", "hello bob"), texts())

        chat.binding.etInput.setText("how are you")
        chat.binding.btnSend.performClick()
        idleUntil("the sent text on the server") { conversations.between(me, bob.uid).messages.size == 3 }
        assertEquals(me, conversations.between(me, bob.uid).messages.last().sender)
        idleUntil("the sent text in the list") { texts().lastOrNull() == "how are you" }
    }

    @Test
    fun theFollowButtonFollowsThePeerOnTheServer() {
        val bob = app.server.state.createAccount()
        val chat = openChatWith(bob.uid)

        chat.binding.btnFollow.performClick()
        // the follower is the app's session on the server, which may not be this application's key_uid
        val relations = stubs.server.FollowApi.relationsOf(app.server.state)
        idleUntil("the follow on the server") { synchronized(relations) { relations.fansOf(bob.uid).isNotEmpty() } }
        idleUntil("the button gone") { chat.binding.btnFollow.visibility == android.view.View.GONE }
    }

    @Test
    fun anEmotionPickedInTheChatsPanelIsSentAsAnEmojiMessage() {
        EmotionModule.setSessionId(8)
        EmotionModule.onStateUpdate(
            SplitInstallSessionState.create(8, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("emotion"), emptyList())
        )
        val bob = app.server.state.createAccount()
        val chat = openChatWith(bob.uid)

        // what the emotion panel's page does on a click in the private-chat scene
        EmotionModule.observeEmotions(chat)!!.requestSendEmotion(
            EmotionInfo(id = 33, type = 1, kind = 2, iconUrl = "https://cdn.example.org/wave.png"),
            SendEmotionScene.SESSION_DETAIL
        )
        val conversations = app.server.state.conversations
        idleUntil("the emotion on the server") { conversations.sessions.values.any { bob.uid in it.uids && it.messages.size == 1 } }
        val body = JSONObject(conversations.sessions.values.single { bob.uid in it.uids }.messages.single().body)
        assertEquals(12, body.getInt("type"))
        assertEquals(33, JSONObject(body.getString("content")).getInt("emotionId"))
    }
}
