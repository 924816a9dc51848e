package com.lanlatix.weparty.room.roomtask

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.roomtask.RoomTaskModule
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomTaskApi

/** A signed-in user's device with every built feature split installed. */
class RoomTaskViewApp : SplitLaterApp()

/**
 * The room's task entrance (RoomTaskView) shows the task the room-task view model holds from the
 * server: its name and rewards, and the flowing frame while its reward waits to be taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RoomTaskViewApp::class)
class RoomTaskViewTest {
    private val app get() = RuntimeEnvironment.getApplication() as RoomTaskViewApp

    @Test
    fun theTaskViewShowsTheServersCurrentTask() {
        val self = ProfileModule.getSelfUid()
        val tasks = RoomTaskApi.tasksOf(app.server.state)
        synchronized(tasks) {
            val newUser = tasks.addActivity(11, 8001)
            tasks.addTask(newUser, 1, Triple("Sit on a mic", "اجلس على المايك", "上麦"), 1, 0, """{"en":"Coins"}""" to 20L)
            tasks.addTask(newUser, 2, Triple("Send 3 gifts", "أرسل 3 هدايا", "送3个礼物"), 3, 0, """{"en":"Rose"}""" to 2L)
            tasks.addProgress(self, 8001, 1, 1)
        }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val vm: RoomTaskDataSource = RoomTaskModule.obtainViewModel(owner)!!
        vm.setTaskVisible(true)
        waitFor("the current task") { vm.getTaskInfo().value != null }

        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val view = RoomTaskView(activity)
        view.updateTask(vm.getTaskInfo().value!!)
        assertEquals("Sit on a mic", view.findViewById<TextView>(R.id.tv_task_name).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.v_fluid).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_task_is_finish).visibility)
        val rewards = view.findViewById<RoomTaskRewardListViewAlias>(R.id.v_reward_list)
        assertEquals(1, rewards.childCount)
        assertNotNull(rewards.getChildAt(0))
        assertEquals("Coins x20", rewards.getChildAt(0).findViewById<TextView>(com.lanlatix.weparty.R.id.tv_reward_desc).text.toString())
    }
}

private typealias RoomTaskRewardListViewAlias = com.lanlatix.weparty.module.roomtask.view.RoomTaskRewardListView
