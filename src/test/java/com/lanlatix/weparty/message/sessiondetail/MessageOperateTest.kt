package com.lanlatix.weparty.message.sessiondetail

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.level.LevelModule
import java.time.Duration
import com.lanlatix.weparty.message.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.module.emotion.EmotionModule
import stubs.server.EmotionApi
import stubs.server.LevelApi
import stubs.server.jsonOf

/**
 * A long press on a received message in a private chat: the bubble's copy puts a text on the
 * clipboard and says so; the add on a custom emotion adds it to the user's own emotions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MessageOperateTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** Lays [list] out and gives the view [id] of its row [index]. */
    private fun rowView(list: RecyclerView, index: Int, id: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(id)
    }

    /** Long-presses [bubble] and picks the one operation its popup offers. */
    private fun pressAndPick(bubble: View) {
        bubble.performLongClick()
        val content = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        val ops = content.findViewById<RecyclerView>(R.id.rv_operator)
        ops.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aLongPressCopiesAReceivedTextAndAddsAReceivedEmotion() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val bob = app.server.state.createAccount()
        val conversations = app.server.state.conversations
        conversations.send(bob.uid, me, "see you at eight", time = 1_000L)
        val emotion = """{"emotionId":40,"type":5,"kind":10,"iconUrl":"https://cdn.example.org/i.png","effectUrl":"https://cdn.example.org/e.gif"}"""
        conversations.sendBody(bob.uid, me, jsonOf("type" to 12L, "content" to emotion).toString(), time = 2_000L)
        LevelApi.levelsOf(app.server.state).defaultCustomEmojiNum = 5
        EmotionModule.setSessionId(9)
        EmotionModule.onStateUpdate(
            SplitInstallSessionState.create(9, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("emotion"), emptyList())
        )

        val chat = openChatWith(bob.uid)
        waitFor("the messages") { chat.listAdapter.currentList.size == 2 }

        pressAndPick(rowView(chat.binding.messageList, 0, R.id.tv_msg_content))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("see you at eight", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        assertEquals("Success", ShadowToast.getTextOfLatestToast())

        // The start's later work (2 s on) reads the custom emotion number the add checks.
        awaitValue("the custom emotion number", Duration.ofMillis(100)) { LevelModule.getCurrentLevel().takeIf { it == 5 } }
        pressAndPick(rowView(chat.binding.messageList, 1, R.id.fl_emotion))
        val catalog = EmotionApi.catalogOf(app.server.state)
        waitFor("the added emotion") { synchronized(catalog) { catalog.customByUser[me].orEmpty().any { it.get("resourceId").asInt == 40 } } }
    }
}
