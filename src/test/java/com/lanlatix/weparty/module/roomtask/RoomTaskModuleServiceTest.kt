package com.lanlatix.weparty.module.roomtask

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.roomtask.RoomTaskServiceImpl
import com.lanlatix.weparty.roomtask.home.viewmodel.RoomTaskViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomTaskApi
import stubs.server.Wallets

/** A signed-in user's device on which every feature split but the room-task one is installed. */
class RoomTaskLaterApp : SplitLaterApp("roomtask")

/**
 * RoomTaskModule has no task state until the room-task split is installed, then it hands out
 * RoomTaskServiceImpl's view model (one per owner), which shows the server's tasks: the room task
 * entrance (badge 1) with the finished task waiting for its reward first, then, once that reward is
 * taken on the server, the next task still to do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RoomTaskLaterApp::class)
class RoomTaskModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as RoomTaskLaterApp

    private fun install() {
        SplitInstallHost.install(app)
        RoomTaskModule.setSessionId(41)
        RoomTaskModule.onStateUpdate(
            SplitInstallSessionState.create(41, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("roomtask"), emptyList())
        )
    }

    @Test
    fun theRoomTaskViewModelShowsTheServersTasksOnceTheSplitIsInstalled() {
        assertTrue("the build makes a roomtask split", "roomtask" in SplitInstallHost.builtSplits())
        val self = ProfileModule.getSelfUid()
        val tasks = RoomTaskApi.tasksOf(app.server.state)
        synchronized(tasks) {
            val newUser = tasks.addActivity(11, 7001)
            tasks.addTask(newUser, 1, Triple("Sit on a mic", "اجلس على المايك", "上麦"), 1, 0, "Coins" to 20L)
            tasks.addTask(newUser, 2, Triple("Send 3 gifts", "أرسل 3 هدايا", "送3个礼物"), 3, 0, "Coins" to 50L)
            tasks.addProgress(self, 7001, 1, 1)
            tasks.addProgress(self, 7001, 2, 1)
        }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }

        assertFalse(RoomTaskModule.isInstalled())
        assertNull(RoomTaskModule.obtainViewModel(owner))

        install()
        assertTrue(RoomTaskModule.isInstalled())
        assertTrue("service: ${RoomTaskModule.getService()}", RoomTaskModule.getService() is RoomTaskServiceImpl)
        val vm = RoomTaskModule.obtainViewModel(owner)
        assertTrue("view model: $vm", vm is RoomTaskViewModel)
        assertSame(vm, RoomTaskModule.obtainViewModel(owner))
        vm as RoomTaskViewModel

        vm.setTaskVisible(true)
        waitFor("the current task") { vm.getTaskInfo().value != null }
        // The server has room tasks for the user: the room's task entrance (1), not the lamp (2).
        assertEquals(1, vm.getTaskBadgeCount().value)
        val first = vm.getTaskInfo().value!!
        assertEquals(7001L to 1, first.activityId to first.taskId)
        assertEquals("Sit on a mic", first.getTaskName("en"))
        assertEquals(TaskInfo.TASK_STATUS_FINISH_NO_TAKE_REWARD, first.taskStatus)

        vm.takeReward(first.taskId, first.activityId)
        waitFor("the reward taken on the server") { synchronized(tasks) { tasks.taken[self]?.contains(7001L to 1) == true } }
        vm.setTaskVisible(true)
        waitFor("the next task") { vm.getTaskInfo().value?.taskId == 2 }
        val next = vm.getTaskInfo().value!!
        assertEquals(1L to 3L, next.taskDimensionProgress to next.taskDimensionTarget)
        assertTrue(next.showTaskProcess())
        assertEquals(TaskInfo.TASK_STATUS_IN_PROCESS, next.taskStatus)
    }

    @Test
    fun theLampEmptiesIntoTheCoinsOnlyInTheUsersOwnRoom() {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val others = state.rooms.create(state.createAccount().uid, "Someone else's room")
        val mine = state.rooms.create(self, "My room")
        val tasks = RoomTaskApi.tasksOf(state)
        synchronized(tasks) { tasks.fillLamp(self, 120) }
        install()
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val vm = RoomTaskModule.obtainViewModel(owner) as RoomTaskViewModel

        vm.setTaskVisible(true)
        waitFor("the lamp") { vm.getTasks().value != null }
        // Coins in the lamp: the lamp's entrance (2) with the coins to take.
        assertEquals(2, vm.getTaskBadgeCount().value)
        assertEquals(120L to 1, vm.getTasks().value!!.let { it.coinBonus to it.status })

        val refused = vm.getCountdown(others.roomId)
        waitFor("the exchange in another's room") { refused.value != null }
        assertEquals(false to 502L, refused.value)

        val taken = vm.getCountdown(mine.roomId)
        waitFor("the exchange in the user's room") { taken.value != null }
        assertEquals(true to 120L, taken.value)
        assertEquals(120L, synchronized(state) { state.wallets.balance(self, Wallets.COIN) })
        // The lamp is read again after the exchange: empty now.
        waitFor("the emptied lamp") { vm.getTasks().value?.coinBonus == 0L }
        assertEquals(120L, vm.getTasks().value!!.totalCoinBonus)
    }
}
