package com.lanlatix.weparty.message.sessiondetail

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.im.session.MessageContent
import app.im.session.SessionListItemData
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.message.MessageListFragment
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.sessionlist.SessionItemViewBinder
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.messageTab
import databinding.ItemGroupMessageMineBinding
import databinding.ItemMessageVideoInBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The family group chat as the signed-in app reaches it: the family feature (its split installed as
 * on a device) learns the user's family from the server stand-in at start, the Messages tab lists
 * the family's chat, a tap opens it with the family's messages, and a text sent there reaches the
 * family's chat on the server. Each message kind gets its row: a member's text under the member's
 * name (with its title and link when it has them), the join and leave notices, a member's video
 * under the member's avatar, the user's own text (its send state hidden once sent).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GroupSessionDetailActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun launchMain(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    @Test
    fun aFamilyMemberOpensTheFamilyChatFromTheMessagesTabSeesItsMessagesAndSendsAText() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val bob = app.server.state.createAccount().apply { profile.addProperty("name", "Bob") }
        val conversations = app.server.state.conversations
        // Bob founded a family the user has joined; its group chat holds three messages and two notices.
        val family = conversations.createFamily(bob.uid, "Moon family")
        family.members += me
        conversations.sendToGroup(family.groupId, bob.uid, """{"type":9,"content":"Amy"}""", time = 500L)
        conversations.sendToGroup(family.groupId, bob.uid, """{"type":10,"content":"Amy"}""", time = 600L)
        conversations.sendToGroup(family.groupId, bob.uid, """{"type":0,"content":"welcome"}""", time = 1_000L)
        conversations.sendToGroup(family.groupId, bob.uid, """{"type":0,"content":"party at eight","title":"Party","link":"https://example.org/p"}""", time = 2_000L)
        conversations.sendToGroup(family.groupId, bob.uid, """{"type":4,"content":"{\"width\":1280,\"height\":720,\"coverUrl\":\"https://cdn.example.org/v.jpg\",\"videoUrl\":\"https://cdn.example.org/v.mp4\"}"}""", time = 2_500L)

        val main = launchMain()
        // The family module answers from the family feature: the user's family as the server has it.
        awaitValue("the user's family", Duration.ofMillis(10)) { FamilyModule.myFamily }
        assertTrue(FamilyModule.isInstalled())
        assertEquals(family.groupId, FamilyModule.familyId)
        assertEquals("Moon family", FamilyModule.myFamily?.name)

        // The Messages tab lists the family's chat; the user taps it.
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        home.vpContent.currentItem = home.getTabIndex(messageTab)
        val page = awaitValue("messages page", Duration.ofMillis(10)) {
            home.childFragmentManager.fragments.filterIsInstance<MessageListFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val sessions = page.requireView().findViewById<RecyclerView>(R.id.rv_chat_list)
        @Suppress("UNCHECKED_CAST")
        val rows = sessions.adapter as MultiTypeListAdapter<Any>
        // Pull to refresh: the page reloads the sessions, the family's chat with them. The start's
        // own load may end after this one and show its older list, so the user pulls again.
        val model = ViewModelProvider(page, MessageViewModelFactory())[MessageViewModel::class.java]
        var pulled = 0L
        val index = awaitValue("the family's chat in the list", Duration.ofMillis(10)) {
            if (System.currentTimeMillis() - pulled > 2_000) model.refreshSessionList().also { pulled = System.currentTimeMillis() }
            rows.currentList.indexOfFirst { it is SessionListItemData && it.familyId == family.groupId }.takeIf { it >= 0 }
        }
        sessions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sessions.layout(0, 0, 1080, 1920)
        val row = sessions.findViewHolderForAdapterPosition(index) as SessionItemViewBinder.ViewHolder
        row.binding.layoutChatItem.performClick()

        val started = shadowOf(main).nextStartedActivity
        val chat = Robolectric.buildActivity(GroupSessionDetailActivity::class.java, started).setup().get()
        assertEquals("Moon family", chat.findViewById<TextView>(R.id.title_tv).text.toString())
        val list = chat.findViewById<RecyclerView>(R.id.rv_message_list)
        fun texts() = (list.adapter as MultiTypeListAdapter<*>).currentList
            .filterIsInstance<MessageContent>().map { it.parsedBody?.getContent() }
        awaitValue("the family's messages", Duration.ofMillis(10)) { texts().takeIf { it.size == 5 } }
        // Each row shows its message as its kind does: a member's text under the member's name, with
        // its title and link when it has them; the join and leave notices.
        fun shown(): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            return FamilyPages.texts(list)
        }
        // Each member's name comes with his profile, row by row.
        val kinds = listOf("Amy joined the family", "Amy left the family", "Bob", "welcome", "Bob", "Party", "party at eight", "https://example.org/p")
        awaitValue("the rows", Duration.ofMillis(10)) { shown().takeIf { it == kinds } }
        // The member's video shows his avatar, whose tap opens his profile.
        @Suppress("UNCHECKED_CAST")
        val video = list.findViewHolderForAdapterPosition(4) as BindingViewHolder<ItemMessageVideoInBinding>
        video.binding.ivAvatar.performClick()
        assertEquals(bob.uid, shadowOf(chat).nextStartedActivity.getLongExtra("extra_uid", 0L))

        chat.findViewById<EditText>(R.id.et_msg).setText("hello family")
        chat.findViewById<View>(R.id.btn_send).performClick()
        awaitValue("the sent text on the server", Duration.ofMillis(10)) { family.messages.takeIf { it.size == 6 } }
        assertEquals(me, family.messages.last().sender)
        awaitValue("the sent text in the list", Duration.ofMillis(10)) { texts().lastOrNull()?.takeIf { it == "hello family" } }
        assertEquals(kinds, shown().take(8))
        @Suppress("UNCHECKED_CAST")
        fun own() = shown().let { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as BindingViewHolder<ItemGroupMessageMineBinding> }
        assertEquals("hello family", own().binding.tvMsgContent.text.toString())
        awaitValue("the row's sent state", Duration.ofMillis(10)) { own().binding.pbMsgState.takeIf { it.visibility == View.GONE } }
    }
}
