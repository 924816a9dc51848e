/*
 * Holds the room task state behind the Aladdin lamp: a cached list of TaskInfo for either new-user
 * or daily tasks, the current and total currency values, and per-step completion flags, and pushes
 * changes to the attached TaskView through dispatch. prepareTaskInfo loads the lamp info and then
 * the task lists; until it runs, getProgress and getStepCount return 0, getCurrentTask returns
 * null and getTaskItems gives whatever the cache holds. Two network listeners registered in init
 * react to server notices: a task-finish notice re-fetches the list and shows the matching task,
 * and a bonus notice updates the coin values and shows the reward. computeAladdinStatus folds the
 * coins and cached task states into one status for the view.
 */
package com.lanlatix.weparty.roomtask.manager

import applog.Logger as AppLogger
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.DirUtils
import com.lanlatix.frame.webview.service.UrlMd5Hook
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import app.common.base.Result2
import api.roomtask.RoomTaskApi
import app.roomtask.TaskRepository
import app.aladdin.model.AladdinBonusNotify
import app.aladdin.model.AladdinInfo
import app.aladdin.model.RoomTaskFinishNotify
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RoomTaskManager: BaseFrame<TaskRepository.TaskView>(), TaskRepository {

    companion object {
        /**
         * Four video URLs resolved through the OSS service when the companion object is first
         * used; prepareTaskInfo queues a download for each one not yet in the URL cache.
         */
        private val preloadVideoPaths: List<String> = listOf(
            App.instance.ossService.getUrl("/room_task/aladdin/draw_lottery.mp4"),
            App.instance.ossService.getUrl("/room_task/aladdin/unclaimed.mp4"),
            App.instance.ossService.getUrl("/room_task/aladdin/coins.mp4"),
            App.instance.ossService.getUrl("/room_task/aladdin/blow_up.mp4")
        )
    }
    
    private val roomTaskHttpService by lazy { App.instance.networkService.getService(RoomTaskApi::class.java) }

    // 0: none, 1: new user tasks, 2: diary tasks
    private var currentTaskType = 0

    /**
     * Replaced by each lamp-info load and each bonus notice; any positive value makes
     * computeAladdinStatus return 1.
     */
    private var currencyValue = 0L
    /**
     * Bonus notices add to this total instead of replacing it, while lamp-info loads overwrite it.
     */
    private var totalCurrencyValue = 0L
    /**
     * Step number (1, 2, 3) to done flag, read by getProgress. Entries are overwritten by putAll
     * and never removed, so when a response carries no taskInfo the previous flags stay.
     */
    private val taskCompletionMap = ConcurrentHashMap<Int, Boolean>()

    // 新注册用户进房间日常任务和聊天日常任务数据缓存
    private val taskInfoListCache by lazy { SynchronizedList<TaskInfo>() }

    init {
        App.instance.networkService.addListener(object : Sendable<RoomTaskFinishNotify> {

            override fun getTag(): String = "TASK_TAKE_REWARD"

            // Null payloads are refused here, so send below always gets a non-null notice.
            override fun offer(data: RoomTaskFinishNotify?): Boolean = data != null

            override fun send(data: RoomTaskFinishNotify) {
                launch {
                    // The list is re-fetched first so the lookup below sees the updated statuses;
                    // submitProgress only searches the cache and gives null when no task type is
                    // active or no entry matches both ids.
                    refreshRoomTaskList()
                    val find = submitProgress(data.taskId, data.activityId)
                    if (find == null) {
                        AppLogger.i("RoomTaskManager", "handleRoomFinishNotify return, for can not find TaskInfo from cache.", null)
                        return@launch
                    }
                    dispatch { it.showTaskDetail(find) }

                    // status 2: task finished
                    val nextTaskInfo = taskInfoListCache.toList().find { it.taskStatus != TaskInfo.TASK_STATUS_FINISH_ALREADY_TAKE_REWARD }
                    if (nextTaskInfo == null) {
                        val taskType = currentTaskType
                        dispatch { it.showProgress(taskType) }
                    }
                }
            }
        })
        App.instance.networkService.addListener(object : Sendable<AladdinBonusNotify> {

            override fun getTag(): String = "URI_USER_ADD_ALADDIN_BONUS_NOTIFY"

            override fun offer(data: AladdinBonusNotify?): Boolean = data != null

            override fun send(data: AladdinBonusNotify) {
                val currencyValue = data.currencyValue
                val addCoin = data.addValue
                launch {
                    // The current value is replaced while the total accumulates; a total of 100
                    // with addValue 20 becomes 120.
                    this@RoomTaskManager.currencyValue = currencyValue
                    this@RoomTaskManager.totalCurrencyValue += addCoin
                    val aladdinStatus = computeAladdinStatus()
                    dispatch { it.showReward(aladdinStatus, this@RoomTaskManager.currencyValue, this@RoomTaskManager.totalCurrencyValue) }
                }
            }
        })
    }

    /**
     * isAuto is sent to the lamp API as 1 or 0; on a failed result nothing in this object changes.
     */
    override suspend fun prepareTaskInfo(isAuto:Boolean) {
        val aladdinLampInfoRlt =
            roomTaskHttpService.getAladdinLampInfoByTotal(if (isAuto) 1 else 0)
        if (aladdinLampInfoRlt !is Result2.Success) {
            AppLogger.w("RoomTaskManager", "prepareTaskInfo fail, $aladdinLampInfoRlt", null)
            return
        }
        val taskCompletionMap = hashMapOf<Int, Boolean>()
        val data = aladdinLampInfoRlt.data.data
        // Only keys 1 to 3 are read and only a value of 1 counts as done; a map of {1:1, 2:0}
        // gives flags true, false, false, so getProgress returns 1.
        data?.taskInfo?.let { tI ->
            taskCompletionMap[1] = tI[1] == 1
            taskCompletionMap[2] = tI[2] == 1
            taskCompletionMap[3] = tI[3] == 1
        }
        this.taskCompletionMap.putAll(taskCompletionMap)
        this.currencyValue = data?.currencyValue ?: 0L
        this.totalCurrencyValue = data?.totalCurrencyValue ?: 0L

        // Progress 0 means no step is done, so the task lists are not fetched and the cache and
        // task type keep their earlier values.
        if (getProgress() == 0) {
            AppLogger.i("RoomTaskManager", "prepareTaskInfo return, for current user is invalid", null)
            return
        }

        val newUserTaskDef = coroutineScope { async { roomTaskHttpService.getDailyTaskInfo(11) } }
        val diaryTaskDef = coroutineScope { async { roomTaskHttpService.getDailyTaskInfo(12) } }
        val newUserTaskRlt = newUserTaskDef.await()
        val diaryTaskRlt = diaryTaskDef.await()

        val typeTaskTodoList = mutableListOf<TaskInfo>()
        // Both lookups must succeed; otherwise only a warning is logged and the cache and
        // currentTaskType are left as they were.
        if (newUserTaskRlt is Result2.Success && diaryTaskRlt is Result2.Success) {
            val newUserTask = newUserTaskRlt.data.data
            val diaryTask = diaryTaskRlt.data.data
            // New-user tasks win over daily ones; each item gets its parent's activityId so
            // submitProgress can match on both ids.
            if (newUserTask != null && newUserTask.dailyTaskItems.isNotEmpty()) {
                this.currentTaskType = 1
                newUserTask.dailyTaskItems.forEach { taskItem ->
                    taskItem.activityId = newUserTask.activityId
                    typeTaskTodoList.add(taskItem)
                }
            } else if (diaryTask != null && diaryTask.dailyTaskItems.isNotEmpty()) {
                this.currentTaskType = 2
                diaryTask.dailyTaskItems.forEach { taskItem ->
                    taskItem.activityId = diaryTask.activityId
                    typeTaskTodoList.add(taskItem)
                }
            } else {
                this.currentTaskType = 0
            }
            this.taskInfoListCache.replaceAll(typeTaskTodoList)

            // 预缓存resource/room_task
            launch {
                preloadVideoPaths.forEach { path ->
                    val cachePath = getUrlCachePath(path)
                    if (DirUtils.fileExists(cachePath)) {
                        return@forEach
                    }
                    val id = UrlMd5Hook.md5Hex(path).orEmpty()
                    val task = Task(id, path, cachePath)
                    DownloadService.instance.value.addTask(task)
                }
            }
        } else {
            AppLogger.w("RoomTaskManager", "prepareTaskInfo: fail, for getTaskInfo fail, newUserTaskRlt:$newUserTaskRlt, diaryTaskRlt:$diaryTaskRlt", null)
        }
    }

    override fun getTaskList(): AladdinInfo {
        return AladdinInfo(currencyValue, totalCurrencyValue, computeAladdinStatus())
    }

    override suspend fun refreshCoinBonus() {
        // Always asks with 1. On failure currencyValue drops to 0 but the total is kept, so the
        // status then depends only on the cached task states.
        val aladdinLampInfoRlt = roomTaskHttpService.getAladdinLampInfoByTotal(1)
        if (aladdinLampInfoRlt is Result2.Success) {
            currencyValue = aladdinLampInfoRlt.data.data?.currencyValue ?: 0L
            totalCurrencyValue = aladdinLampInfoRlt.data.data?.totalCurrencyValue ?: 0L
        } else {
            currencyValue = 0L
        }
        val aladdinStatus = computeAladdinStatus()
        dispatch { it.showReward(aladdinStatus, currencyValue, totalCurrencyValue) }
    }

    /**
     * Only a lookup in the cache: it sends nothing and changes no state.
     */
    override fun submitProgress(taskId: Int, activityId: Long): TaskInfo? {
        if (currentTaskType == 0) {
            return null
        }
        return taskInfoListCache.toList().find { it.activityId == activityId && it.taskId == taskId }
    }

    /**
     * A finished task whose reward is still unclaimed comes before one in progress; null when the
     * cache has neither.
     */
    override fun getCurrentTask(): TaskInfo? {
        val all = taskInfoListCache.toList()
        val firstOrNull = all.firstOrNull { it.taskStatus == TaskInfo.TASK_STATUS_FINISH_NO_TAKE_REWARD }
        if (firstOrNull != null) {
            return firstOrNull
        }
        return all.firstOrNull { it.taskStatus == TaskInfo.TASK_STATUS_IN_PROCESS }
    }

    override fun getProgress(): Int {
        return when {
            // Step 2 or 3 done outranks step 1, so flags {1:true, 3:true} give 2.
            taskCompletionMap[2] == true || taskCompletionMap[3] == true -> 2
            taskCompletionMap[1] == true -> 1
            else -> 0
        }
    }

    /**
     * Unlike prepareTaskInfo this does not check progress first. On a failed lookup it returns an
     * empty list while the cache keeps its old content.
     */
    override suspend fun refreshRoomTaskList(): MutableList<TaskInfo> {
        val typeTaskTodoList = mutableListOf<TaskInfo>()
        val newUserTaskDef = coroutineScope { async { roomTaskHttpService.getDailyTaskInfo(11) } }
        val diaryTaskDef = coroutineScope { async { roomTaskHttpService.getDailyTaskInfo(12) } }
        val newUserTaskRlt = newUserTaskDef.await()
        val diaryTaskRlt = diaryTaskDef.await()
        if (newUserTaskRlt is Result2.Success && diaryTaskRlt is Result2.Success) {
            val newUserTask = newUserTaskRlt.data.data
            val diaryTask = diaryTaskRlt.data.data
            val taskType = if (newUserTask != null && newUserTask.dailyTaskItems.isNotEmpty()) {
                newUserTask.dailyTaskItems.forEach { taskItem ->
                    taskItem.activityId = newUserTask.activityId
                    typeTaskTodoList.add(taskItem)
                }
                1
            } else if (diaryTask != null && diaryTask.dailyTaskItems.isNotEmpty()) {
                diaryTask.dailyTaskItems.forEach { taskItem ->
                    taskItem.activityId = diaryTask.activityId
                    typeTaskTodoList.add(taskItem)
                }
                2
            } else {
                0
            }
            // The cache is replaced before currentTaskType, so a reader in between can see new
            // items with the old type.
            taskInfoListCache.replaceAll(typeTaskTodoList)
            currentTaskType = taskType
        } else {
            AppLogger.w("RoomTaskManager", "prepareTaskInfo: fail, for getTaskInfo fail, newUserTaskRlt:$newUserTaskRlt, diaryTaskRlt:$diaryTaskRlt", null)
        }
        return typeTaskTodoList
    }

    /**
     * With no step done this reports 0 even if a task type is still set from an earlier load.
     */
    override fun getStepCount(): Int {
        if (getProgress() == 0) {
            return 0
        }
        return currentTaskType
    }

    override fun getTaskItems(): ArrayList<TaskInfo> = taskInfoListCache.toList()

    // 1: has reward, 2: a completed task is waiting, 0: nothing
    private fun computeAladdinStatus(): Int {
        // With no coins, one cached task in TASK_STATUS_FINISH_NO_TAKE_REWARD gives 2; with 5
        // coins the result is 1 whatever the tasks are.
        if (currencyValue <= 0) {
            val hasTodoTask = taskInfoListCache.toList().any { it.taskStatus == TaskInfo.TASK_STATUS_FINISH_NO_TAKE_REWARD }
            return if (hasTodoTask) 2 else 0
        }
        return 1
    }
}
