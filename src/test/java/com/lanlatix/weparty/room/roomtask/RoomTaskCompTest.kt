package com.lanlatix.weparty.room.roomtask

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomTaskApi

/**
 * Builds the room's task entrance and Aladdin lamp by id, as the chat room's layer factories do.
 */
internal class TaskLayerFactory : ViewFactory<FrameLayout.LayoutParams> {
    @Suppress("UNCHECKED_CAST")
    override fun <V : View> createView(viewId: Int, context: Context): V = when (viewId) {
        R.id.id_chat_room_task_view -> RoomTaskView(context)
        else -> AladdinView(context)
    } as V

    override fun createLayoutParams(viewId: Int, context: Context) =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * The room-task comp in the room the user owns and joined: the owner with room tasks on the server
 * gets the task entrance, showing the server's current task, and no Aladdin lamp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomTaskCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @After
    fun leave() = leaveRoom()

    @Test
    fun theOwnersTaskEntranceShowsTheServersCurrentTask() {
        startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        val tasks = RoomTaskApi.tasksOf(app.server.state)
        synchronized(tasks) {
            val newUser = tasks.addActivity(11, 8101)
            tasks.addTask(newUser, 1, Triple("Invite a friend", "ادع صديقا", "邀请好友"), 1, 0, """{"en":"Coins"}""" to 30L)
            tasks.addTask(newUser, 2, Triple("Chat 5 times", "دردش 5 مرات", "聊天5次"), 5, 0, """{"en":"Rose"}""" to 1L)
        }
        val room = app.server.state.rooms.create(self, "Task Hall")
        joinRoom(room.roomId)

        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val topRight = FrameLayout(host)
        val center = FrameLayout(host)
        host.setContentView(FrameLayout(host).apply { addView(topRight); addView(center) })
        val factory = TaskLayerFactory()
        val aladdinLayers = DynamicLayers(host, topRight, intArrayOf(R.id.id_chat_room_task_aladdin_view), factory)
        val taskLayers = DynamicLayers(host, center, intArrayOf(R.id.id_chat_room_task_view), factory)
        RoomTaskComp(host, aladdinLayers, taskLayers) { null }.registerLifecycle()

        waitFor("the task entrance") {
            center.findViewById<View>(R.id.id_chat_room_task_view)?.visibility == View.VISIBLE &&
                center.findViewById<TextView>(R.id.tv_task_name)?.text?.isNotEmpty() == true
        }
        assertEquals("Invite a friend", center.findViewById<TextView>(R.id.tv_task_name).text.toString())
        assertNull(topRight.findViewById<View>(R.id.id_chat_room_task_aladdin_view)?.takeIf { it.visibility == View.VISIBLE })
    }
}
