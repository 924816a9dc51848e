/*
 * Schedules and runs HTTP download tasks, with at most five normal downloads at a time and a
 * preemptive mode for single urgent tasks. addTask registers a task in taskMap and waitingQueue,
 * then calls startNextDownload, which under startMutex moves the best waiting task to Downloading
 * and runs downloadTask. Each finished normal download lowers the running count and starts the
 * next one. removeTask switches to preemptive mode: running tasks are paused into pausedTasks and
 * tasks are run one at a time through currentTask, with later ones waiting in priorityQueue. When
 * that queue empties, onPriorityTaskCompleted puts the paused tasks back into waitingQueue and
 * restarts normal scheduling.
 */
package com.lanlatix.frame.download

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.constant.DownloadResOffError
import com.lanlatix.frame.download.constant.DownloadSaveRenameError
import com.lanlatix.frame.download.constant.DownloadTaskPauseError
import com.lanlatix.frame.download.downloader.HttpDownloader
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.task.TaskStatus
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.util.DirUtils.deletePath
import com.lanlatix.frame.util.DirUtils.fileExists
import com.lanlatix.frame.util.DirUtils.moveFile
import app.common.base.Result2
import core.logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.download.DownloadResultData
import app.stats.traffic.TrafficReporter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 *  下载任务管理器
 */
class DownloadService internal constructor(private val config: TrafficReporter) : BaseFrame<FrameState>(),
    TaskManager {
    companion object {
        /**
         * Must be set before instance is first read, or the !! throws; the lazy delegate then
         * calls the factory once and keeps its result.
         */
        var instanceFactory: (() -> TaskManager)? = null
        val instance = lazy { instanceFactory!!.invoke() }

        private const val TAG = "tag_download"
    }

    /**
     * One downloader, built from the client that config creates, is handed to every
     * DownloadCoroutineManager.
     */
    private val downloader = HttpDownloader(config.createClient())

    /**
     * Keyed by task id; a task stays here while waiting, running or paused, and is removed on
     * success, failure or cancelTask.
     */
    private val taskMap = ConcurrentHashMap<String, Task>()
    /**
     * Ordered by TaskComparator; 200 is only the initial capacity, since PriorityBlockingQueue
     * grows as needed.
     */
    private val waitingQueue = PriorityBlockingQueue<Task>(200, TaskComparator())

    // download concurrency
    private val concurrency = AtomicInteger(0)
    /**
     * Makes the second concurrency check and the poll one step, so two launched coroutines cannot
     * both take a slot when only one is left.
     */
    private val startMutex = Mutex()
    /**
     * Starts true, so start() does nothing until stop() has been called; while false, only a LOW
     * priority task at the head of the queue is held back.
     */
    private val downloadEnabled = AtomicBoolean(true)

    //priority task
    //Priority task related fields
    private val priorityQueue = PriorityBlockingQueue<Task>(5) { t1, t2 ->
        if (t1 == null && t2 == null) 0
        else if (t1 == null) 1
        else if (t2 == null) -1
        else {
            // sort descending by priority
            t2.priority.compareTo(t1.priority)
        }
    }
    /**
     * While true, startNextDownload returns at once and only currentTask runs.
     */
    private val priorityActive = AtomicBoolean(false)
    private val pausedTasks = ConcurrentLinkedQueue<Task>() // temporary storage for paused tasks
    private var currentTask: Task? = null // currently processing priority task

    override fun start() {
        // compareAndSet makes a second start() a no-op; the five calls fill all five slots, and
        // extra calls end at the concurrency check.
        if (downloadEnabled.compareAndSet(false, true)) {
            for (i in 0 until 5) {
                startNextDownload()
            }
        }
    }

    override fun stop() {
        downloadEnabled.compareAndSet(true, false)
    }

    override fun findTask(taskId: String): Task? {
        return taskMap[taskId]
    }

    override fun addTask(task: Task) {
        if (!task.resType.isDownload()) {
            task.notifyError(DownloadResOffError())
            return
        }
        val existTask = taskMap[task.id]
        if (existTask != null) {
            // 仅等待中的任务在新优先级更高时更新优先级并重新放入等待队列
            if (existTask.status is TaskStatus.WaitingStatus && task.priority > existTask.priority) {
                logger().d(TAG) { "addTask, update priority, existTask:$existTask, task:$task" }
                existTask.priority = task.priority
                waitingQueue.remove(existTask)
                waitingQueue.offer(existTask)
            }
            // merge the new task's listeners into the existing task
            val listeners = task.listeners.toList()
            // Listeners are copied first, so every caller that added the same id is notified by
            // the one task that actually runs.
            existTask.listeners.addAll(listeners)
        } else {
            logger().d(TAG) { "addTask, add task, task:$task" }
            waitingQueue.offer(task)
            taskMap[task.id] = task
            // task driven
            startNextDownload()
        }
    }

    override fun removeTask(task: Task) {
        if (!task.resType.isDownload()) {
            task.notifyError(DownloadResOffError())
            return
        }
        // 已有一个最高优先级的任务抢占
        if (!priorityActive.compareAndSet(false, true)) {
            priorityQueue.offer(task) // put into priority queue
            return
        }
        synchronized(this) {
            // 暂停所有正在下载的任务
            logger().d(TAG) { "pauseAllTasks" }
            taskMap.forEach {
                val t = it.value
                // Only Downloading tasks are paused; waiting tasks stay queued but cannot start
                // while priorityActive is true.
                if (t.status is TaskStatus.DownloadingStatus) {
                    t.status = TaskStatus.PausedStatus
                    t.paused = true
                    pausedTasks.offer(t) // 记录被暂停的任务
                }
            }
        }
        // 开启最高优先级任务处理
        priorityActive.set(true)
        currentTask = task // 设置当前处理的最高优先级任务
        // Registered so findTask and the removal on completion can see it; this path never touches
        // the concurrency count.
        taskMap[task.id] = task
        downloadPriorityTask()
    }

    /**
     * Drops a task by id: a waiting one leaves the queue, a running one stops at its next read.
     */
    override fun cancelTask(taskId: String) {
        val task = taskMap.remove(taskId) ?: return
        waitingQueue.remove(task)
        task.paused = true
    }

    private fun startNextDownload() {
        // 如果当前处于最高优先级任务模式，则忽略普通任务的开始
        if (priorityActive.get()) return
        launch(Dispatcher.getThreadPoolDispatcher()) {
            // A cheap early exit; it is checked again under the mutex because another coroutine
            // may take a slot in between.
            if (concurrency.get() >= 5) {
                logger().d(TAG) { "downloadStart, reach max task num, current:${concurrency.get()}" }
                return@launch
            }
            if (!downloadEnabled.get()) {
                val headTask = waitingQueue.peek()
                if (headTask != null && headTask.priority == TaskPriority.LOW.priority) {
                    logger().d(TAG) { "low priority task can't run, task:$headTask" }
                    return@launch
                }
            }

            // running an download task by task driven
            var downloadTask: Task? = null
            startMutex.withLock {
                if (concurrency.get() >= 5) {
                    logger().d(TAG) { "downloadStart, reach max task num, current:${concurrency.get()}" }
                    return@launch
                }
                // Loops until it either claims a non-running task or finds the queue empty; a task
                // already Downloading is put back and the poll repeats.
                while (true) {
                    downloadTask = waitingQueue.poll()
                    if (downloadTask == null) {
                        logger().d(TAG) { "downloadStart, no task in queue" }
                        break
                    }
                    if (downloadTask?.status is TaskStatus.DownloadingStatus) {
                        logger().d(TAG) { "task already downloading, re-enqueue, task:$downloadTask" }
                        waitingQueue.offer(downloadTask)
                    } else {
                        // The slot is counted inside the lock, before the download starts, so the
                        // limit of five holds even when many starts run at the same time.
                        val downloadingTaskNum = concurrency.incrementAndGet()
                        downloadTask?.status = TaskStatus.DownloadingStatus
                        logger().d(TAG) { "downloadStart, downloadingTaskNum:$downloadingTaskNum, task:$downloadTask" }
                        break
                    }
                }
            }

            val task = downloadTask ?: return@launch

            // task start callback
            task.notifyStart()

            // download
            launch(Dispatcher.getThreadPoolDispatcher()) {
                try {
                    downloadTask(task)
                } finally {
                    // when one task finished update running task num
                    val downloadingTaskNum = concurrency.decrementAndGet()
                    logger().d(TAG) {
                        "task finished, downloadingTaskNum:$downloadingTaskNum"
                    }
                    startNextDownload()
                }
            }
        }
    }

    /**
     * 下载一次下载任务
     */
    private suspend fun DownloadService.downloadTask(task: Task) {
        val chunkDir = task.chunkPath
        // Clears any file left at the final path before downloading.
        if (fileExists(task.savePath)) {
            deletePath(task.savePath)
        }
        val tempFilePath = task.filePath
        logger().d(TAG) {
            "downloadTask, tempFilePath:$tempFilePath"
        }
        val coroutineManager = DownloadCoroutineManager(task)
        when (val result = coroutineManager.download(downloader)) {
            is Result2.Success -> {
                // 下载文件成功
                val saveResult = withContext(Dispatcher.getThreadPoolDispatcher()) {
                    val saveResult = getStorageService().getFileStorage().saveFile(task.savePath) { savePath ->
                        moveFile(task.filePath, savePath)
                    }.let {
                        // If the storage service's save fails, the temp file is moved straight to
                        // savePath and that move's result is used instead.
                        if (it is Result2.Failed) moveFile(
                            task.filePath, task.savePath
                        ) else it
                    }
                    saveResult
                }
                if (saveResult is Result2.Success) {
                    // save file success, delete temp file and chunk file
                    deletePath(tempFilePath)
                    deletePath(chunkDir)
                    logger().d(TAG) {
                        "downloadTask-${task.url}, saveFile success, savePath:${task.savePath}"
                    }
                    task.status = TaskStatus.SucceedStatus
                    task.notifyFinished()
                    taskMap.remove(task.id)
                    val taskData = result.data
                    config.report(taskData)

                    // next priority task if need
                    if (priorityActive.get() && currentTask?.id == task.id) onPriorityTaskCompleted()
                } else if (saveResult is Result2.Failed) {
                    // save file failed
                    val error = DownloadSaveRenameError(saveResult.error.exception)
                    logger().e(TAG, null) { "downloadTask-${task.url}, saveFile failed, error:$error" }
                    task.status = TaskStatus.FailedStatus
                    task.notifyError(error)
                    taskMap.remove(task.id)
                    // next priority task if need
                    if (priorityActive.get() && currentTask?.id == task.id) onPriorityTaskCompleted()
                }
            }

            is Result2.Failed -> {
                // 下载文件失败
                val error = result.error
                // A paused task keeps its taskMap entry and gets no error callback, so it can be
                // resumed later through pausedTasks.
                if (error is DownloadTaskPauseError) {
                    logger().e(TAG, null) { "downloadTask-${task.url}, download pause, error:$error" }
                    task.status = TaskStatus.PausedStatus
                    // next priority task if need
                    if (priorityActive.get() && currentTask === task) onPriorityTaskCompleted()
                } else {
                    logger().e(TAG, null) { "downloadTask-${task.url}, download failed, error:$error" }
                    task.status = TaskStatus.FailedStatus
                    task.notifyError(error)
                    taskMap.remove(task.id)
                    // A failure is reported only when its data is a DownloadResultData.
                    val taskData = error.data as? DownloadResultData
                    if (taskData != null) {
                        config.report(taskData)
                    }

                    // next priority task if need
                    if (priorityActive.get() && currentTask?.id == task.id) onPriorityTaskCompleted()
                }
            }
        }
        logger().d(TAG) { "downloadNext, finished, downloadingTaskNum:${concurrency}" }
    }

    private fun downloadPriorityTask() {
        // Runs outside the normal slots: the status is set and the download launched directly,
        // without startMutex or concurrency.
        val task = currentTask ?: return
        task.status = TaskStatus.DownloadingStatus
        task.notifyStart()
        launch(Dispatcher.getThreadPoolDispatcher()) {
            downloadTask(task)
        }
    }

    // 最高优先任务完成后，把之前暂停的普通任务放回普通任务队列中重启
    private fun onPriorityTaskCompleted() {
        logger().d(TAG) { "onPriorityTaskCompleted" }
        val nextTask = priorityQueue.poll()
        if (nextTask == null) {
            // 把之前暂停的普通任务放回普通任务队列中重启
            logger().d(TAG) { "resumePausedTasks, paused tasks count: ${pausedTasks.size}" }
            // The count is read before clearing, because it sets how many starts are made below.
            var resumeCount = pausedTasks.size
            pausedTasks.forEach { task ->
                task.paused = false
                task.status = TaskStatus.WaitingStatus
                // Re-queued tasks are ordered again by TaskComparator, so they compete with tasks
                // added during preemption.
                waitingQueue.offer(task)
            }
            pausedTasks.clear()

            // The flag is cleared before the restart loop; otherwise every startNextDownload call
            // would return at once.
            priorityActive.set(false)
            currentTask = null
            
            // At least five starts: 2 resumed tasks give 5 calls, 8 give 8; calls beyond free
            // slots or queued tasks end at the concurrency or empty-queue check.
            val next = max(resumeCount, 5)
            repeat(next) {
                startNextDownload()
            }
        } else {
            // The next urgent task runs at once; paused normal tasks stay in pausedTasks until
            // priorityQueue is empty.
            currentTask = nextTask // set new current priority task
            taskMap[nextTask.id] = nextTask
            downloadPriorityTask()
        }
    }
}
