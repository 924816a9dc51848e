package com.lanlatix.weparty.room.roomtask

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomTaskApi

/**
 * The room page's task comp for the owner of the joined room: with room tasks on the server the
 * room shows the task entrance (RoomTaskView) with the server's current task, its reward, and the
 * flowing frame while the done task's reward waits to be taken; and no Aladdin lamp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomTaskCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theOwnersTaskEntranceShowsTheServersCurrentTask() {
        val tasks = RoomTaskApi.tasksOf(app.server.state)
        synchronized(tasks) {
            tasks.addTask(tasks.addActivity(11, 8101), 1, Triple("Invite a friend", "ادع صديقا", "邀请好友"), 1, 0, """{"en":"Coins"}""" to 30L)
            tasks.addProgress(ProfileModule.getSelfUid(), 8101, 1, 1)
        }
        inRoomPage(app) { page, _ ->
            val view = part<ChatRoomFragment>(page).requireView()
            fun name() = view.findViewById<View>(R.id.id_chat_room_task_view)?.takeIf { it.isShown }?.findViewById<TextView>(R.id.tv_task_name)?.text
            waitFor("the task entrance") { !name().isNullOrEmpty() }
            assertEquals("Invite a friend", name().toString())
            val task = view.findViewById<View>(R.id.id_chat_room_task_view)
            assertEquals("Coins x30", task.findViewById<TextView>(com.lanlatix.weparty.R.id.tv_reward_desc).text.toString())
            assertTrue("the done task's reward waits: the frame flows", task.findViewById<View>(R.id.v_fluid).isShown)
            assertNull(view.findViewById<View>(R.id.id_chat_room_task_aladdin_view)?.takeIf { it.isShown })
        }
    }
}
