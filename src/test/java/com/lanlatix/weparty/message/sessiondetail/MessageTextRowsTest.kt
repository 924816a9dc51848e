package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.session.MessageContent
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.message.BaseSessionDetailMessageBinder
import com.lanlatix.weparty.message.databinding.ItemMessageBinding
import com.lanlatix.weparty.message.databinding.ItemMessageMineBinding
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The text rows of a private chat (SessionDetailActivity registers MessageItemTextIn/OutViewBinder
 * for text bodies): a received text shows its content, title and link only when it has them, a
 * follow notice (subtype 1) shows the follow text, a long press hands the message to the page, and a
 * sent text shows its send state (hidden once sent, shown while sending or after a failure).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MessageTextRowsTest {
    private val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)
    private var pressed: MessageContent? = null

    /** The page side the rows talk to (what SessionDetailActivity implements). */
    private val page = object : BaseSessionDetailMessageBinder.OnMessageOperationCallback {
        override fun showInviteFriendJoinFamily(familyId: Long) {}
        override fun goFamilyHome(familyId: Long, inviteUid: Long) {}
        override fun getPreviousItem(position: Int): MessageContent? = null
        override fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {}
        override fun getEmotionRes(emotionId: Int, callback: (EmotionInfo?) -> Unit) {}
        override fun clickJoinBtn(familyId: Long, inviteUid: Long) {}
        override fun onMessageBubbleClick(v: View, item: MessageContent) { pressed = item }
        override fun getMsgBubbleUrl(userId: Long, call: (String) -> Unit) = call("")
        override fun removeMessage(item: MessageContent) {}
    }

    private fun text(body: String, sender: Long = 7L) = MessageContent(1L, 1_000L, body, sender)

    @Suppress("UNCHECKED_CAST")
    private fun received(item: MessageContent): ItemMessageBinding {
        val binder = MessageItemTextInViewBinder(activity, 7L).apply { onAvatarClickListener = page }
        val holder = binder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        binder.onBindViewHolder(holder, item)
        return (holder as BindingViewHolder<ItemMessageBinding>).binding
    }

    @Suppress("UNCHECKED_CAST")
    private fun sent(item: MessageContent): ItemMessageMineBinding {
        val binder = MessageItemTextOutViewBinder(activity).apply { onAvatarClickListener = page }
        val holder: RecyclerView.ViewHolder = binder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        binder.onBindViewHolder(holder, item)
        return (holder as BindingViewHolder<ItemMessageMineBinding>).binding
    }

    private fun TextView.shown() = if (visibility == View.VISIBLE) text.toString() else null

    @Test
    fun textRowsShowTheirContentAndState() {
        val plain = text("""{"type":0,"content":"hi there"}""")
        val row = received(plain)
        assertEquals("hi there", row.tvMsgContent.text.toString())
        assertEquals(null, row.tvMsgTitle.shown())
        assertEquals(null, row.tvMsgLink.shown())
        row.tvMsgContent.performLongClick()
        assertSame(plain, pressed)

        val titled = received(text("""{"type":0,"content":"c","title":"News","link":"https://example.org/a"}"""))
        assertEquals("News", titled.tvMsgTitle.shown())
        assertEquals("https://example.org/a", titled.tvMsgLink.shown())

        val follow = received(text("""{"type":0,"subtype":1,"content":"ignored"}"""))
        assertEquals("I followed you. Let's chat!", follow.tvMsgContent.text.toString())

        val mine = text("""{"type":0,"content":"how are you"}""", sender = 1L)
        assertEquals("how are you", sent(mine).tvMsgContent.text.toString())
        assertEquals(View.GONE, sent(mine).pbMsgState.visibility)
        mine.sendStatus = 1
        assertEquals(View.VISIBLE, sent(mine).pbMsgState.visibility)
        mine.sendStatus = 2
        assertEquals(View.VISIBLE, sent(mine).pbMsgState.visibility)
    }
}
