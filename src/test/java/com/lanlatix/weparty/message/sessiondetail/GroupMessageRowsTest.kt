package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.im.session.MessageContent
import app.ui.binding12.MessageTipsBinding
import app.ui.binding12.UserCardBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.message.BaseSessionDetailMessageBinder
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import databinding.ItemGroupMessageMineBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rows of the family group chat (GroupSessionDetailActivity registers them for text bodies and
 * the join/leave notices): a member's text shows the member's name from the page, its content, and
 * its title and link only when it has them, and a long press hands it to the page; my own text
 * shows my name and its send state; the join and leave notices read "<who> joined/left the family".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GroupMessageRowsTest {
    private val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
    private val parent = FrameLayout(activity)
    private var pressed: MessageContent? = null
    private val users = mapOf(7L to "Bob", 1L to "Me")

    /** The page side the rows talk to (what GroupSessionDetailActivity implements). */
    private val page = object : BaseSessionDetailMessageBinder.OnMessageOperationCallback {
        override fun showInviteFriendJoinFamily(familyId: Long) {}
        override fun goFamilyHome(familyId: Long, inviteUid: Long) {}
        override fun getPreviousItem(position: Int): MessageContent? = null
        override fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
            users[uid]?.let { callback(UserInfo(uid = uid, shortId = uid, name = it, url = "", birthday = 0L)) }
        }
        override fun getEmotionRes(emotionId: Int, callback: (EmotionInfo?) -> Unit) {}
        override fun clickJoinBtn(familyId: Long, inviteUid: Long) {}
        override fun onMessageBubbleClick(v: View, item: MessageContent) { pressed = item }
        override fun getMsgBubbleUrl(userId: Long, call: (String) -> Unit) = call("")
        override fun removeMessage(item: MessageContent) {}
    }

    private fun message(body: String, sender: Long = 7L) = MessageContent(1L, 1_000L, body, sender)

    @Suppress("UNCHECKED_CAST")
    private fun member(item: MessageContent): UserCardBinding {
        val binder = GroupMessageInViewBinder(activity).apply { onAvatarClickListener = page }
        val holder = binder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        binder.onBindViewHolder(holder, item)
        return (holder as BindingViewHolder<UserCardBinding>).binding
    }

    @Suppress("UNCHECKED_CAST")
    private fun mine(item: MessageContent): ItemGroupMessageMineBinding {
        val binder = GroupMessageItemTextOutViewBinder(activity).apply { onAvatarClickListener = page }
        val holder = binder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        binder.onBindViewHolder(holder, item)
        return (holder as BindingViewHolder<ItemGroupMessageMineBinding>).binding
    }

    @Suppress("UNCHECKED_CAST")
    private fun tip(binder: BaseSessionDetailMessageBinder<androidx.recyclerview.widget.RecyclerView.ViewHolder>, item: MessageContent): String {
        val holder = binder.onCreateViewHolder(LayoutInflater.from(activity), parent)
        binder.onBindViewHolder(holder, item)
        return (holder as BindingViewHolder<MessageTipsBinding>).binding.contentText.text.toString()
    }

    private fun TextView.shown() = if (visibility == View.VISIBLE) text.toString() else null

    @Test
    fun groupRowsShowTheMemberTheTextAndTheNotices() {
        val plain = message("""{"type":0,"content":"welcome to the family"}""")
        val row = member(plain)
        assertEquals("Bob", row.nameView.text.toString())
        assertEquals("welcome to the family", row.ageText.text.toString())
        assertEquals(null, row.idText.shown())
        assertEquals(null, row.countryText.shown())
        row.ageText.performLongClick()
        assertSame(plain, pressed)

        val titled = member(message("""{"type":0,"content":"c","title":"Party","link":"https://example.org/p"}"""))
        assertEquals("Party", titled.idText.shown())
        assertEquals("https://example.org/p", titled.countryText.shown())

        val sent = message("""{"type":0,"content":"hello all"}""", sender = 1L)
        assertEquals("hello all", mine(sent).tvMsgContent.text.toString())
        assertEquals(View.GONE, mine(sent).pbMsgState.visibility)
        sent.sendStatus = 2
        assertEquals(View.VISIBLE, mine(sent).pbMsgState.visibility)

        assertEquals("Amy joined the family", tip(JoinFamilyTipViewBinder(), message("""{"type":9,"content":"Amy"}""")))
        assertEquals("Amy left the family", tip(LeaveFamilyTipViewBinder(), message("""{"type":10,"content":"Amy"}""")))
    }
}
