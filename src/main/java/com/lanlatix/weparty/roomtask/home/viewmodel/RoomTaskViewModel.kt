/*
 * Exposes room task state to the UI as LiveData fields, each filled by a coroutine launched in
 * obtainScope that reads from roomTaskManager or calls RoomTaskApi. The view model registers
 * itself as a listener on roomTaskManager when constructed and removes itself in onCleared, so
 * manager callbacks such as showProgress and showReward write into the same fields that the fetch
 * methods fill. The RoomTaskDataSource getters return those shared MutableLiveData objects
 * themselves. takeReward and getCountdown first make a network call and then update the manager.
 */
package com.lanlatix.weparty.roomtask.home.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.aladdin.model.AladdinInfo
import app.common.base.Result2
import app.roomtask.TaskRepository
import api.roomtask.RoomTaskApi
import applog.Logger
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.roomtask.data.ExchangeAladdinCoinBonusReq
import com.lanlatix.weparty.roomtask.data.ExchangeAladdinCoinBonusRes
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource
import com.lanlatix.weparty.roomtask.manager.roomTaskManager
import kotlinx.coroutines.launch

class RoomTaskViewModel : BaseViewModel(), RoomTaskDataSource, TaskRepository.TaskView {
    /**
     * The service is looked up through App.instance on first use, not when the view model is
     * built.
     */
    val roomTaskHttpService: RoomTaskApi by lazy {
        App.instance.networkService.getService(RoomTaskApi::class.java)
    }

    /**
     * Holds the value of roomTaskManager.getProgress() from setTaskVisible, and getTaskBadgeCount
     * hands out this same object.
     */
    val taskCount = MutableLiveData<Int>()

    val aladdinInfo = MutableLiveData<AladdinInfo>()
    private val currentTask = MutableLiveData<TaskInfo>()
    private val taskCompleted = MutableLiveData<Boolean>()
    val taskProgress = MutableLiveData<Int>()
    val taskList = MutableLiveData<List<TaskInfo>>()

    init {
        // Registering here means callbacks can arrive before any fetch method runs. onCleared must
        // undo it with removeListener.
        roomTaskManager.addListener(this)
    }

    val rewardCode = MutableLiveData<Int>()
    val rewardTask = MutableLiveData<TaskInfo>()
    val goFinishSignal = MutableLiveData<Boolean>()

    // Tasks with status 2 are moved to the end of the list
    private fun sortTaskList(list: List<TaskInfo>): ArrayList<TaskInfo> {
        // Order within each group is kept, so for example [A done, B, C done, D] becomes [B, D, A,
        // C]. The returned list is unFinishList itself.
        val unFinishList: ArrayList<TaskInfo> = arrayListOf()
        val finishList: ArrayList<TaskInfo> = arrayListOf()
        list.forEach {
            if (it.taskStatus == TaskInfo.TASK_STATUS_FINISH_ALREADY_TAKE_REWARD) {
                finishList.add(it)
                // Acts as a continue, so a finished task is never added to unFinishList as well.
                return@forEach
            }
            unFinishList.add(it)
        }
        unFinishList.addAll(finishList)
        return unFinishList
    }

    fun fetchAladdinInfo() {
        obtainScope().launch {
            val response = roomTaskManager.getTaskList()
            aladdinInfo.setLiveValue(response)
        }
    }

    override fun showProgress(progress: Int) {
        // Only a progress of 1 sets the flag. Other values leave it as it was, and nothing in this
        // class sets it back to false.
        if (progress == 1) {
            taskCompleted.setLiveValue(true)
        }
    }

    override fun getTasks(): MutableLiveData<AladdinInfo> {
        return aladdinInfo
    }

    override fun showTaskDetail(task: TaskInfo) {
        obtainScope().launch {
            val aladdinInfoList = roomTaskManager.getTaskList()
            aladdinInfo.setLiveValue(aladdinInfoList)

            val task = roomTaskManager.getCurrentTask()
            currentTask.setLiveValue(task)
        }
    }

    fun taskHelp() {
        // The view model has no activity, so the page starts from the application in a new task.
        Router.createRequest(AppManager.getAppContext(), "/roomTaskHelp")
            .apply { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }.route()
    }

    fun goFinish() {
        obtainScope().launch {
            goFinishSignal.setLiveValue(true)
        }
    }

    override fun getTaskBadgeCount(): MutableLiveData<Int> {
        return taskCount
    }

    override fun onCleared() {
        super.onCleared()
        roomTaskManager.removeListener(this)
    }

    override fun getCountdown(roomId: Long) : MutableLiveData<Pair<Boolean?, Long?>?> {
        // Each call creates a new LiveData, and the caller must observe it. Its value arrives
        // later, after the request finishes.
        val exchangeCoinBonusLiveData = MutableLiveData<Pair<Boolean?, Long?>?>()
        obtainScope().launch{
            val req = ExchangeAladdinCoinBonusReq(roomId = roomId)
            val result = roomTaskHttpService.exchangeAladdinCoinBonus(req)
            when (result) {
                is Result2.Success -> {
                    val response = result.data
                    val data: ExchangeAladdinCoinBonusRes? = response.data
                    // A missing data or addValue becomes a bonus of 0, so a successful result
                    // always yields true paired with a number.
                    val coinBonus = data?.addValue?: 0L
                    exchangeCoinBonusLiveData.bindLiveValue(this@RoomTaskViewModel, true to coinBonus)
                    // The manager refresh runs after the result is posted, so observers may see
                    // the result before the manager's coin state updates.
                    roomTaskManager.refreshCoinBonus()
                }
                else -> {
                    // Any result that is neither Success nor Failed reports code 0, so callers
                    // cannot tell it apart from a server code of 0.
                    val errCode = (result as? Result2.Failed)?.error?.serverCode ?: 0
                    exchangeCoinBonusLiveData.bindLiveValue(this@RoomTaskViewModel, false to errCode.toLong())
                }
            }
        }
        return exchangeCoinBonusLiveData
    }

    fun fetchRoomTaskList() {
        obtainScope().launch {
            val list = roomTaskManager.getTaskItems()
            taskList.setLiveValue(sortTaskList(list))
        }
    }

    override fun getTaskInfo(): MutableLiveData<TaskInfo> {
        return currentTask
    }

    override fun showReward(progress: Int, totalCoinBonus: Long, coinBonus: Long) {
        aladdinInfo.setLiveValue(AladdinInfo(totalCoinBonus, coinBonus, progress))
    }

    fun takeReward(taskId: Int, activityId: Long) {
        obtainScope().launch {
            // 先领取奖励
            val rewardResult = roomTaskHttpService.takeTaskReward(activityId, taskId)
            // A Failed result posts the server code and skips submitProgress. Any other result
            // counts as success and posts 200.
            if (rewardResult is Result2.Failed) {
                rewardCode.setLiveValue(rewardResult.error.serverCode)
            } else {
                val task = roomTaskManager.submitProgress(taskId, activityId)
                // rewardTask is set only when submitProgress returns a task, and always before
                // rewardCode changes.
                if (task != null) {
                    rewardTask.setLiveValue(task)
                }
                rewardCode.setLiveValue(200)
            }
        }
    }

    override fun setTaskVisible(queryTotalCoin: Boolean) {
        obtainScope().launch {
            // prepareTaskInfo must finish before getProgress, which reads the state it prepares.
            roomTaskManager.prepareTaskInfo(queryTotalCoin)
            val progress = roomTaskManager.getProgress()
            taskCount.setLiveValue(progress)
            when {
                // With progress 0, only a log line is written, and taskProgress, aladdinInfo and
                // currentTask keep their earlier values.
                progress == 0 -> Logger.logInfo("RoomTaskViewModel", "refreshTaskList: ")
                else -> {
                    val stepCount = roomTaskManager.getStepCount()
                    taskProgress.setLiveValue(stepCount)

                    val aladdinInfoList = roomTaskManager.getTaskList()
                    aladdinInfo.setLiveValue(aladdinInfoList)

                    val task = roomTaskManager.getCurrentTask()
                    currentTask.setLiveValue(task)
                }
            }
        }
    }

    override fun isTaskEnabled(): MutableLiveData<Boolean> {
        return taskCompleted
    }

    fun refreshTaskList() {
        obtainScope().launch {
            // Unlike fetchRoomTaskList, which uses getTaskItems, this calls refreshRoomTaskList.
            // Both sort finished tasks last.
            val list = roomTaskManager.refreshRoomTaskList()
            taskList.setLiveValue(sortTaskList(list))
        }
    }

    fun refreshCoinBonus() {
        obtainScope().launch {
            // Only the current task is reloaded here. The coin totals in aladdinInfo are left
            // unchanged.
            val task = roomTaskManager.getCurrentTask()
            currentTask.bindLiveValue(this@RoomTaskViewModel, task)
        }
    }

    fun refreshCurrentRoomTask() {
        obtainScope().launch {
            val task = roomTaskManager.getCurrentTask()
            currentTask.bindLiveValue(this@RoomTaskViewModel, task)
        }
    }
}
