package com.lanlatix.weparty.roomtask

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.roomtask.dialog.RoomTaskFinishDialog
import com.lanlatix.weparty.roomtask.help.RoomTaskHelpActivity
import com.lanlatix.weparty.roomtask.home.RoomTaskActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RoomTaskApi

/** A signed-in user's device with every built feature split installed. */
class RoomTaskPageApp : SplitLaterApp()

/**
 * The room-task page ("/roomTask" in the roomtask route table, RoomTaskActivity) lists the new
 * owner's tasks the server holds for the user, those whose reward was taken last; taking a
 * finished task's reward on the server moves it down among the completed ones and the finish
 * dialog ("/roomTaskFinish") names it; the help icon opens "/roomTaskHelp". One test: the
 * room-task manager is process-wide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RoomTaskPageApp::class)
class RoomTaskPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as RoomTaskPageApp

    private lateinit var page: RoomTaskActivity

    private fun rows(list: RecyclerView): List<List<String>> =
        (0 until list.childCount).map { texts(list.getChildAt(it)) }

    private fun openPage(): RecyclerView {
        val self = ProfileModule.getSelfUid()
        val tasks = RoomTaskApi.tasksOf(app.server.state)
        synchronized(tasks) {
            val newUser = tasks.addActivity(11, 8001)
            tasks.addTask(newUser, 1, Triple("Sit on a mic", "اجلس على المايك", "上麦"), 1, 0, """{"en":"Coins"}""" to 20L)
            tasks.addTask(newUser, 2, Triple("Send 3 gifts", "أرسل 3 هدايا", "送3个礼物"), 3, 0, """{"en":"Rose"}""" to 2L)
            tasks.addTask(newUser, 3, Triple("Invite a friend", "ادع صديقا", "邀请好友"), 1, 0, """{"en":"Frame"}""" to 1L)
            tasks.addProgress(self, 8001, 1, 1)
            tasks.addProgress(self, 8001, 2, 1)
            tasks.addProgress(self, 8001, 3, 1)
            tasks.taken.getOrPut(self) { LinkedHashSet() }.add(8001L to 3)
        }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        Router.createRequest(host, "/roomTask").route()
        val started = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(RoomTaskActivity::class.java.name, started.component?.className)
        page = Robolectric.buildActivity(RoomTaskActivity::class.java, started).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_task)
        waitFor("the task rows", { rows(list) }) { list.childCount == 3 }
        return list
    }

    private fun title(list: RecyclerView, row: Int) =
        list.getChildAt(row).findViewById<TextView>(R.id.tv_task_title).text.toString()

    private fun action(list: RecyclerView, row: Int) =
        list.getChildAt(row).findViewById<TextView>(R.id.tv_action).text.toString()

    @Test
    fun thePageListsTheServersTasksAndTakesAFinishedTasksReward() {
        val list = openPage()
        assertEquals(listOf("Sit on a mic", "Send 3 gifts", "Invite a friend"), (0..2).map { title(list, it) })
        assertEquals("1/3", action(list, 1))
        val progressColor = list.getChildAt(1).findViewById<TextView>(R.id.tv_action).currentTextColor
        assertEquals(app.getString(R.string.task_action_completed), action(list, 2))

        list.getChildAt(0).findViewById<TextView>(R.id.tv_action).performClick()
        waitFor("the taken task among the completed", { rows(list) }) { list.childCount == 3 && title(list, 0) == "Send 3 gifts" }
        assertEquals(listOf("Send 3 gifts", "Sit on a mic", "Invite a friend"), (0..2).map { title(list, it) })
        // The task in progress now fills the row that held the reward button, in the progress colour.
        assertEquals(progressColor, list.getChildAt(0).findViewById<TextView>(R.id.tv_action).currentTextColor)
        assertEquals(app.getString(R.string.task_action_completed), action(list, 1))
        val self = ProfileModule.getSelfUid()
        assertEquals(true, RoomTaskApi.tasksOf(app.server.state).taken[self]?.contains(8001L to 1))
        val finish = page.supportFragmentManager.fragments.filterIsInstance<RoomTaskFinishDialog>().single()
        assertEquals("Sit on a mic", finish.requireView().findViewById<TextView>(R.id.tv_task_desc).text.toString())

        page.findViewById<View>(R.id.iv_task_help).performClick()
        val help = shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(RoomTaskHelpActivity::class.java.name, help.component?.className)
    }
}
