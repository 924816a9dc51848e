package com.lanlatix.weparty.room.chat

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room's chat list (ChatMessageFragment): a text typed in the room's chat input goes to the
 * server over the room socket, comes back to the room's members as its public-chat broadcast and
 * shows in the chat list as a text row under the sender's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomChatListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Before
    fun startTheApp() {
        startWithSocket(app)
    }

    @Test
    fun aTextSentInTheRoomShowsInTheRoomsChatList() {
        val me = selfUid(app)
        val room = server.state.rooms.create(me, "Chatty Corner")
        joinRoom(room.roomId)
        try {
            // The room page's layer tree (ChatRoomFragment) holds the chat list and opens the input
            // over it; here both sit on a plain page of the app.
            val page = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val chatList = ChatMessageFragment()
            page.supportFragmentManager.beginTransaction().add(android.R.id.content, chatList).commitNow()
            val input = ChatInputDialog()
            input.show(page.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()

            input.requireView().findViewById<EditText>(R.id.edit_text).setText("see you on the mic")
            input.requireView().findViewById<View>(R.id.send_btn).performClick()

            val rows = chatList.requireView().findViewById<RecyclerView>(R.id.message_rv)
            waitFor("the text in the room's chat list") { "see you on the mic" in texts(rows) }
            val myName = server.state.userInfo(me)!!.get("name").asString
            assertTrue("the row names its sender: ${texts(rows)}", myName in texts(rows))
            assertEquals(1, (0 until rows.childCount).count { "see you on the mic" in texts(rows.getChildAt(it)) })
        } finally {
            leaveRoom()
        }
    }
}
