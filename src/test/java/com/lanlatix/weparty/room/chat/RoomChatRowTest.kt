package com.lanlatix.weparty.room.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.Message2
import app.chat.message.SayHiMessageData
import app.chat.message.TextMsgContent
import app.common.base.Result2
import app.rank.data.MarkItem
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.chat.adapter.TextMessageViewBinder
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import medal.MedalInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import room.usercard.UserCardListener

/**
 * The room's public chat as its rows see it: a text sent through the room's chat view model goes
 * to the server over the room socket, comes back to the room's members as the public-chat
 * broadcast, and the text row (TextMessageViewBinder) shows it under its sender's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomChatRowTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    /** Where the rows sit, as the chat list hosts them; it answers the rows' questions with nothing extra. */
    class RowsHost : Fragment(), UserCardListener, RoomMemberDataListener, RoomRoleListener, RoomMemberMarkListener {
        val adapter = MultiTypeListAdapter<Message2>()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = this@RowsHost.adapter.apply {
                    register(Message2::class.java, TextMessageViewBinder(this@RowsHost, this@RowsHost, this@RowsHost, this@RowsHost, this@RowsHost))
                }
            }
        override fun onAvatarClick(uid: Long) {}
        override fun popupMessageOpWindow(view: View, message: Message2) {}
        override fun sayHi(uid: Long, message: Message2) {}
        override fun showSayHi(): Boolean = false
        override fun sendSayHiGift(sayHiMessage: SayHiMessageData) {}
        override fun getDiamonds(uid: Long): Long? = null
        override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {}
        override fun isRoomOwner(uid: Long): Boolean = false
        override fun isRoomAdmin(uid: Long): Boolean = false
        override fun getUserProfileMarkList(uid: Long, targetUid: List<Long>?, callback: (List<MarkItem>) -> Unit) {}
        override fun getMedalList(userInfo: UserInfo, callback: (List<MedalInfo>?) -> Unit) {}
    }

    @Before
    fun startTheApp() {
        startWithSocket(app)
    }

    @Test
    fun aTextSentInTheRoomComesBackAsATextRowUnderItsSender() {
        val me = selfUid(app)
        val room = server.state.rooms.create(me, "Chatty Corner")
        joinRoom(room.roomId)
        try {
            val page = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val rows = RowsHost()
            page.supportFragmentManager.beginTransaction().add(android.R.id.content, rows).commitNow()
            val chat = ViewModelProvider(page, RoomViewModelFactory())[ChatMessageViewModel::class.java]
            chat.messages.observe(page) { list -> rows.adapter.submitList(list.filter { it.type == MessageType.TEXT }) }

            chat.sendChatMessage(Message2(MessageType.TEXT).apply { content = TextMsgContent("see you on the mic") })

            waitFor("the text row") { "see you on the mic" in texts(rows.view) }
            assertTrue("the send was answered: ${chat.sendError.value}", chat.sendError.value is Result2.Success<*>)
            val myName = server.state.userInfo(me)!!.get("name").asString
            assertTrue("the row names its sender: ${texts(rows.view)}", myName in texts(rows.view))
            assertEquals(1, rows.adapter.itemCount)
            assertEquals(me, rows.adapter.currentList.single().sendUid)
        } finally {
            leaveRoom()
        }
    }
}
