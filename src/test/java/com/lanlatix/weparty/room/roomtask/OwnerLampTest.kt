package com.lanlatix.weparty.room.roomtask

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.gift.GiftRoomSteps.gift
import com.lanlatix.weparty.room.gift.GiftRoomSteps.ownRoomPage
import com.lanlatix.weparty.room.gift.GiftRoomSteps.peer
import com.lanlatix.weparty.room.gift.GiftRoomSteps.send
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomTaskApi

/**
 * Gifts in the owner's room fill his Aladdin lamp: with the daily tasks on, the owner's room page
 * shows the lamp, and a gift another user sends there puts 5% of its coins into it, which the lamp
 * shows as "+N". (A class of its own: the room-task manager is one for the whole process.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class OwnerLampTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @After
    fun leave() = leaveRoom()

    @Test
    fun aGiftInTheOwnersRoomFillsHisLamp() {
        val tasks = RoomTaskApi.tasksOf(app.server.state)
        synchronized(tasks) { tasks.addTask(tasks.addActivity(12, 8201), 1, Triple("Chat", "Chat", "Chat"), 5) }
        val ivy = peer(app, "Ivy Stone", 1_000)
        val (room, page) = ownRoomPage(app, ivy)
        val top = part<ChatRoomFragment>(page).requireView()
        fun lamp() = top.findViewById<View>(R.id.id_chat_room_task_aladdin_view)?.takeIf { it.isShown }?.findViewById<TextView>(R.id.tv_aladdin_coin)
        waitFor("the lamp") { lamp() != null }
        // 5% of the room's gifts: 10 of 200 coins.
        ivy.send(room, gift(app, 47, 200), 1)
        waitFor("the lamp's coins", { lamp()?.text }) { lamp()?.takeIf { it.isShown }?.text?.toString() == "+10" }
    }
}
