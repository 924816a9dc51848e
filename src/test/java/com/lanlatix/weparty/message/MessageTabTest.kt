package com.lanlatix.weparty.message

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.im.session.SessionListCommonMessage
import app.im.session.SessionListErrorEmptyData
import app.im.session.SessionListItemData
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.messageTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The signed-in app's home Messages tab (route /message): the page the route table gives lists the
 * conversations the server stand-in holds for the user, under the gift-notice entry, and shows its
 * empty state while there are none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MessageTabTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun messagesTabShowsItsEmptyStateThenTheConversationsTheServerHolds() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment

        // The user opens the Messages tab.
        home.vpContent.currentItem = home.getTabIndex(messageTab)
        val page = awaitValue("messages page") {
            home.childFragmentManager.fragments.filterIsInstance<MessageListFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_chat_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as MultiTypeListAdapter<Any>

        // No conversation yet: the gift-notice entry, then the empty state.
        val empty = awaitValue("empty state") { adapter.currentList.takeIf { rows -> rows.any { it is SessionListErrorEmptyData } } }
        assertEquals(listOf(SessionListCommonMessage::class, SessionListErrorEmptyData::class), empty.map { it::class })

        val bob = app.server.state.createAccount()
        val amy = app.server.state.createAccount()
        val conversations = app.server.state.conversations
        conversations.send(bob.uid, me, "hello", time = 1_000L)
        conversations.send(me, amy.uid, "see you", time = 2_000L)

        // Pull to refresh: the page asks its view model to reload the sessions.
        ViewModelProvider(page, MessageViewModelFactory())[MessageViewModel::class.java].refreshSessionList()
        val rows = awaitValue("conversations") {
            adapter.currentList.takeIf { rows -> rows.count { it is SessionListItemData } == 2 }
        }
        assertEquals(SessionListCommonMessage::class, rows.first()::class)
        assertEquals(listOf(conversations.between(me, amy.uid).sessionId, conversations.between(me, bob.uid).sessionId),
            rows.filterIsInstance<SessionListItemData>().map { it.sessionId })
        // The empty state is gone.
        assertEquals(0, rows.count { it is SessionListErrorEmptyData })
    }
}
