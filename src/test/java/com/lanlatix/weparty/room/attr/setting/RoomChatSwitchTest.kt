package com.lanlatix.weparty.room.attr.setting

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.RoomChatOpItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The room's chat switch (RoomChatSwitchFragment, the settings sheet's chat switch row): the owner sees
 * the room's chat open, closes it, and his next message in the room's chat is refused as the chat being
 * closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomChatSwitchTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theOwnerClosesTheChatAndHisNextMessageIsRefused() {
        inRoomPage(app) { page, _ ->
            val settings = tapSettings(page)
            settings.requireView().findViewById<View>(R.id.chat_switch_layout).performClick()
            val sheet = part<RoomChatSwitchFragment>(page)
            val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rv_item)
            @Suppress("UNCHECKED_CAST")
            val items = { (rows.adapter as MultiTypeListAdapter<RoomChatOpItem>).currentList }
            waitFor("the chat switch's rows") { items().size == 2 }
            assertEquals("the chat is open", listOf(true, false), items().map { it.selected })
            val close = page.getString(R.string.room_close_chat)
            rows.measure(0, 0)
            rows.layout(0, 0, 1080, 1000)
            (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text.toString() == close }.performClick()
            waitFor("the sheet closed on the server's answer") { !sheet.isAdded }
            settings.dismiss()

            part<RoomBottomOperateFragment>(page).requireView().findViewById<View>(R.id.input_box).performClick()
            val input = part<ChatInputDialog>(page)
            input.requireView().findViewById<EditText>(R.id.edit_text).setText("anyone there?")
            input.requireView().findViewById<View>(R.id.send_btn).performClick()
            waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.room_chat_close) }
        }
    }
}
