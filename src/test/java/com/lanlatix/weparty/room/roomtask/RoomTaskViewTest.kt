package com.lanlatix.weparty.room.roomtask

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomTaskApi

/**
 * The room page's task entrance (RoomTaskView, which the page's task comp shows to the owner)
 * shows the server's current task: its name and rewards, and the flowing frame while its reward
 * waits to be taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomTaskViewTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theTaskEntranceShowsTheServersCurrentTask() {
        val main = startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        val tasks = RoomTaskApi.tasksOf(app.server.state)
        synchronized(tasks) {
            val newUser = tasks.addActivity(11, 8001)
            tasks.addTask(newUser, 1, Triple("Sit on a mic", "اجلس على المايك", "上麦"), 1, 0, """{"en":"Coins"}""" to 20L)
            tasks.addTask(newUser, 2, Triple("Send 3 gifts", "أرسل 3 هدايا", "送3个礼物"), 3, 0, """{"en":"Rose"}""" to 2L)
            tasks.addProgress(self, 8001, 1, 1)
        }
        val room = app.server.state.rooms.create(self, "Task Hall")
        try {
            val page = part<ChatRoomFragment>(openRoomPage(app, main, room.roomId))
            fun view() = page.view?.findViewById<RoomTaskView>(R.id.id_chat_room_task_view)
            waitFor("the task entrance") { view()?.findViewById<TextView>(R.id.tv_task_name)?.text?.toString() == "Sit on a mic" }
            val view = view()!!
            assertEquals(View.VISIBLE, view.visibility)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.v_fluid).visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.iv_task_is_finish).visibility)
            val rewards = view.findViewById<ViewGroup>(R.id.v_reward_list)
            assertEquals(1, rewards.childCount)
            assertEquals("Coins x20", rewards.getChildAt(0).findViewById<TextView>(com.lanlatix.weparty.R.id.tv_reward_desc).text.toString())
        } finally {
            leaveRoom()
        }
    }
}
