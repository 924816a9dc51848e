package com.lanlatix.weparty.room.chatroom

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The chat room page of a room the user owns and joined: its four parts (room info, mic seats,
 * messages, bottom bar) are in place, the mic seats as the server has them (the seat a member holds
 * shows the member's name, a free seat its number), and the owner sees the setting button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ChatRoomPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theChatRoomPageShowsTheServersSeats() {
        val main = startWithSocket(app)
        val server = app.server
        val member = synchronized(server.state) {
            server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }
        val room = server.state.rooms.create(selfUid(app), "Seat Corner")
        val mic = server.state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = member.uid }
        joinRoom(room.roomId)
        try {
            val page = ChatRoomFragment()
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, page, "room_fragment").commitNow()
            waitFor("the chat room page") { page.view != null }
            listOf("room_info_fragment", "mic_seat_fragment", "chat_message_fragment", "bottom_operate_fragment").forEach {
                assertNotNull(it, page.childFragmentManager.findFragmentByTag(it))
            }

            fun nameOn(index: Int) = page.view?.findViewById<View>(index)
                ?.findViewById<TextView>(R.id.id_mic_seat_name_decor)?.text?.toString()
            waitFor("the member's name on seat 2") { nameOn(R.id.mic_2) == "Ivy Stone" }
            assertEquals("3", nameOn(R.id.mic_3))
            waitFor("the owner's setting button") { page.view!!.findViewById<View>(R.id.setting_btn).visibility == View.VISIBLE }
        } finally {
            leaveRoom()
        }
    }
}
