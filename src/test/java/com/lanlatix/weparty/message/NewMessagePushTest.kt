package com.lanlatix.weparty.message

import android.app.NotificationManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.im.session.SessionListItemData
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.tab.messageTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ChatApi
import stubs.server.jsonOf

/**
 * A private message the server pushes (IM_MESSAGE_NOTIFY) reaches the message manager: its session
 * goes to the top of the open Messages tab with its unread count, without a refresh; with the app in
 * the background the message is also posted as a notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class NewMessagePushTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun pushedMessageMovesItsSessionToTheTopThenNotifiesInBackground() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val state = app.server.state
        val bob = state.createAccount()
        val amy = state.createAccount()
        state.conversations.send(me, amy.uid, "see you", time = 2_000L)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val home = controller.get().supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        home.vpContent.currentItem = home.getTabIndex(messageTab)
        val page = awaitValue("messages page") {
            home.childFragmentManager.fragments.filterIsInstance<MessageListFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        @Suppress("UNCHECKED_CAST")
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rv_chat_list).adapter as MultiTypeListAdapter<Any>
        val sessions = { adapter.currentList.filterIsInstance<SessionListItemData>() }
        waitFor("amy's session", sessions) { sessions().size == 1 }
        awaitAppSocket(app, me)

        // Bob writes; the server pushes it and the tab shows it first, unread.
        ChatApi.deliver(state, bob.uid, me, jsonOf("type" to 0L, "content" to "hello").toString())
        waitFor("bob's session on top", sessions) { sessions().size == 2 }
        val top = sessions().first()
        assertEquals(state.conversations.between(me, bob.uid).sessionId, top.sessionId)
        assertEquals(1, top.unreadCount)

        // In the background, the next message becomes a notification.
        controller.pause().stop()
        val notices = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        ChatApi.deliver(state, bob.uid, me, jsonOf("type" to 0L, "content" to "are you there").toString())
        waitFor("the notification", { notices.allNotifications }) {
            notices.allNotifications.any { shadowOf(it).contentText?.toString() == "are you there" }
        }
    }
}
