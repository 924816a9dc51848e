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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomTaskApi
import stubs.server.RoomTasks

/**
 * Gifts in the owner's room count toward his gift task: the task entrance shows the task under way,
 * and once another user's gifts there reach its count, the server tells the owner and the entrance
 * shows the task finished, its reward waiting (the flowing frame). (A class of its own: the room-task
 * manager is one for the whole process.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class OwnerGiftTaskTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @After
    fun leave() = leaveRoom()

    @Test
    fun giftsInTheOwnersRoomFinishHisGiftTask() {
        val tasks = RoomTaskApi.tasksOf(app.server.state)
        synchronized(tasks) {
            tasks.addTask(tasks.addActivity(11, 8101), 1, Triple("Get 100 coins of gifts", "-", "-"), 100, 0, """{"en":"Coins"}""" to 30L)
            tasks.counts[8101L to 1] = RoomTasks.GIFT_COINS
        }
        val ivy = peer(app, "Ivy Stone", 1_000)
        val (room, page) = ownRoomPage(app, ivy)
        val top = part<ChatRoomFragment>(page).requireView()
        fun task() = top.findViewById<View>(R.id.id_chat_room_task_view)?.takeIf { it.isShown }
        waitFor("the task entrance") { task()?.findViewById<TextView>(R.id.tv_task_name)?.text?.toString() == "Get 100 coins of gifts" }
        assertFalse(task()!!.findViewById<View>(R.id.v_fluid).isShown)
        ivy.send(room, gift(app, 48, 50), 2)
        waitFor("the finished task, its reward waiting") { task()?.findViewById<View>(R.id.v_fluid)?.isShown == true }
    }
}
