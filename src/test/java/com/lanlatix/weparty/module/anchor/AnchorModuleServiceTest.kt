package com.lanlatix.weparty.module.anchor

import android.content.Context
import androidx.lifecycle.LiveData
import app.common.base.Result2
import app.message.model2.AnchorMessage
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.anchor.AnchorServiceImpl
import com.lanlatix.weparty.anchor.constant.AnchorMessageRepliedError
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.AnchorApi

/** A signed-in user's device without the anchor split yet. */
class AnchorLaterApp : SplitLaterApp("anchor")

/**
 * AnchorModule has no anchor-message source until the anchor split is installed; then it reaches
 * AnchorServiceImpl, whose view model shows the server's anchor messages one at a time (skipping
 * types the app doesn't know), sends the user's reply and moves on to the next message, and maps
 * a reply to a message answered already to AnchorMessageRepliedError.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AnchorLaterApp::class)
class AnchorModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as AnchorLaterApp

    private fun <T> answer(live: LiveData<T>): T {
        waitFor("the view model's answer") { live.value != null }
        return live.value!!
    }

    @Test
    fun theServersAnchorMessagesAreShownAndAnsweredOnceTheSplitIsInstalled() {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        assertFalse(AnchorModule.isInstalled())
        assertNull(AnchorModule.observeAnchorState(host))

        SplitInstallHost.install(app)
        AnchorModule.setSessionId(61)
        AnchorModule.onStateUpdate(
            SplitInstallSessionState.create(61, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("anchor"), emptyList())
        )
        assertTrue(AnchorModule.isInstalled())
        assertTrue("service: ${AnchorModule.getService()}", AnchorModule.getService() is AnchorServiceImpl)

        val messages = AnchorApi.of(app.server.state)
        val (unknown, box, supporter) = synchronized(messages) {
            Triple(
                messages.send(uid, 9, 1, "a message of a type the app doesn't know"),
                messages.send(uid, AnchorMessageType.SUPER_GIFT_ENERGY_BOX.type, 1, "energy box"),
                messages.send(uid, AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER.type, 2, "super supporter"),
            )
        }
        val source = AnchorModule.observeAnchorState(host)!!
        val shown = ArrayList<AnchorMessage>()
        source.getResultLiveData().observeForever { shown += it }

        // The start's fetch: the first message of a known type is shown.
        source.clearMessages()
        waitFor("the first message", { shown.map { it.messageId } }) { shown.isNotEmpty() }
        assertEquals(box, shown.last().messageId)

        // Accepting it reaches the server with the message's id, type and the code; the next one follows.
        val reply = answer(source.sendReply(box, AnchorMessageType.SUPER_GIFT_ENERGY_BOX.type, AnchorMessageReplyCode.REPLY_ACCEPTED))
        assertTrue("reply: $reply", reply is Result2.Success)
        val sent = synchronized(app.server.state) { app.server.state.reports.filter { it.path == "config/replyAnchorMessage" } }
        assertEquals(listOf(Triple(box, AnchorMessageType.SUPER_GIFT_ENERGY_BOX.type, AnchorMessageReplyCode.REPLY_ACCEPTED.code)),
            sent.map { Triple(it.body.get("messageId").asLong, it.body.get("messageType").asInt, it.body.get("replyCode").asInt) })
        waitFor("the next message", { shown.map { it.messageId } }) { shown.last().messageId == supporter }
        assertFalse(shown.any { it.messageId == unknown })

        // A second answer to the same message is refused as answered already.
        val again = answer(source.sendReply(box, AnchorMessageType.SUPER_GIFT_ENERGY_BOX.type, AnchorMessageReplyCode.REPLY_READ))
        assertTrue("again: $again", again is Result2.Failed && again.error is AnchorMessageRepliedError)
    }
}
