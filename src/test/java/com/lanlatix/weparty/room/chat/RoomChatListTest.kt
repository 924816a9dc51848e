package com.lanlatix.weparty.room.chat

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room page's chat list (ChatMessageFragment): a text typed in the chat input that the bottom
 * bar's input box opens goes to the server over the room socket, comes back to the room's members
 * as its public-chat broadcast and shows in the chat list as a text row under the sender's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomChatListTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun aTextSentInTheRoomShowsInTheRoomsChatList() {
        val me = selfUid(app)
        val room = server.state.rooms.create(me, "Chatty Corner")
        val page = openRoomPage(app, startWithSocket(app), room.roomId)
        try {
            part<RoomBottomOperateFragment>(page).requireView().findViewById<View>(R.id.input_box).performClick()
            val input = part<ChatInputDialog>(page)
            input.requireView().findViewById<EditText>(R.id.edit_text).setText("see you on the mic")
            input.requireView().findViewById<View>(R.id.send_btn).performClick()

            val rows = part<ChatMessageFragment>(page).requireView().findViewById<RecyclerView>(R.id.message_rv)
            waitFor("the text in the room's chat list") { "see you on the mic" in texts(rows) }
            val myName = server.state.userInfo(me)!!.get("name").asString
            assertTrue("the row names its sender: ${texts(rows)}", myName in texts(rows))
            assertEquals(1, (0 until rows.childCount).count { "see you on the mic" in texts(rows.getChildAt(it)) })
        } finally {
            leaveRoom()
        }
    }
}
