/*
 * Contract for loading room tasks and pushing their details, progress and rewards to TaskView
 * listeners registered through FrameListenerRegistry. The suspend methods refresh the coin bonus,
 * task info and task list, while the getters are plain synchronous reads.
 */
package app.roomtask

import app.aladdin.model.AladdinInfo
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import java.util.ArrayList

interface TaskRepository : FrameListenerRegistry<TaskRepository.TaskView> {

    /**
     * Implemented by listeners, so every view is also a FrameState.
     */
    interface TaskView : FrameState {
        fun showTaskDetail(task: TaskInfo)

        fun showProgress(progress: Int)

        fun showReward(rewardType: Int, rewardValue: Long, rewardCount: Long)
    }

    suspend fun refreshCoinBonus()

    suspend fun prepareTaskInfo(isAuto: Boolean)

    suspend fun refreshRoomTaskList(): MutableList<TaskInfo>

    fun getTaskList(): AladdinInfo?

    fun getTaskItems(): ArrayList<TaskInfo>

    fun getProgress(): Int

    fun getStepCount(): Int

    fun getCurrentTask(): TaskInfo?

    fun submitProgress(taskId: Int, activityId: Long): TaskInfo?
}
