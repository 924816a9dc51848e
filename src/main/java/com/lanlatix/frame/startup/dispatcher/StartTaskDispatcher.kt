/*
 * Runs registered startup tasks in dependency order. dispatchAppStartTask sorts the tasks
 * topologically, splits them into tasks run inline on the calling main thread and tasks handed to
 * the shared thread pool, and sizes a latch from waitCount. Async tasks beyond the pool's share
 * are parked in mainThreadQueue. runNextMainThreadTask later drains that queue: tasks whose
 * shouldRetry is true run inline, and the rest move to subTaskQueue for runNextSubTask to hand to
 * the pool. Every task must go through addTask before dispatch.
 */
package com.lanlatix.frame.startup.dispatcher

import android.os.Looper
import app.async.LatchedTask
import com.lanlatix.frame.startup.executor.TaskExecutorManager
import app.counter.IntHolder
import startup.StartUpTaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * 启动任务分发器，支持任务依赖排序
 *
 * 开始使用的时候：
 * 1. 首先调用 addTask 添加任务
 * 2. 然后在主线程调用 dispatchAppStartTask()
 */
class StartTaskDispatcher {
    var startTime: Long = 0
    var endTime: Long = 0

    var latch: CountDownLatch? = null // 计数器

    /**
     * Keyed by task class, so only one instance per class can be registered; a second instance of
     * the same class makes dispatch throw.
     */
    val taskMap = HashMap<Class<out LatchedTask>, LatchedTask>()
    /**
     * Maps each task class to the classes that list it as a dependency; dispatch fills it before
     * the sort.
     */
    val taskChildMap = HashMap<Class<out LatchedTask>, MutableList<Class<out LatchedTask>>>()
    val startTaskList = ArrayList<LatchedTask>() // 启动的任务列表
    val mainThreadTaskList = ArrayList<LatchedTask>() // 主线程启动的任务列表
    val mainThreadCount = AtomicInteger()
    val asyncTaskList = ArrayList<LatchedTask>() // 子线程启动的任务列表

    val mainThreadQueue = LinkedBlockingQueue<LatchedTask>() // 等待执行的任务队列
    val subTaskQueue = LinkedBlockingQueue<LatchedTask>() // 待交给子线程执行的任务队列
    val waitCount = AtomicInteger() // 需要等待的任务数
    val timeoutMs = 10 * 1000L

    /**
     * A task counts toward waitCount, and so toward the latch size, when either isSatisfied or
     * shouldRetry is true; only tasks with both false are left out.
     */
    fun addTask(launchedTask: LatchedTask) {
        startTaskList.add(launchedTask)
        if (launchedTask.isSatisfied() || launchedTask.shouldRetry()) {
            waitCount.getAndIncrement()
        }
    }

    fun dispatchAppStartTask() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw RuntimeException("start() must called on MainThread")
        }
        startTime = System.currentTimeMillis()

        // 1. 拓扑排序
        val sortedTasks = mutableListOf<LatchedTask>()
        val inDegree = HashMap<Class<out LatchedTask>, IntHolder>()
        val queue = ArrayDeque<Class<out LatchedTask>>()
        for (task in startTaskList) {
            if (inDegree.containsKey(task::class.java)) {
                throw RuntimeException("任务重复了: ${task::class.java}")
            }
            taskMap[task::class.java] = task // 方便后续获取
            // In-degree starts as the number of declared dependencies. A dependency listed twice
            // counts twice, and it is also decremented twice because the child is added to
            // taskChildMap twice.
            inDegree[task::class.java] = IntHolder().apply { this.value = task.getDependencies().size }
            taskChildMap[task::class.java] = mutableListOf()
            if (inDegree[task::class.java]?.value == 0) {
                queue.offer(task::class.java)
            }
        }
        // 遍历任务映射填充 taskChildMap
        for (task in startTaskList) {
            for (dep in task.getDependencies()) {
                // A dependency on a class that was never added has no entry here, so the
                // dependent's in-degree never reaches zero and dispatch throws the cycle error.
                taskChildMap[dep]?.add(task::class.java)
            }
        }
        while (queue.isNotEmpty()) {
            val task = queue.poll() ?: break
            taskMap[task]?.let { launchedTask ->
                sortedTasks.add(launchedTask)
            }
            taskChildMap[task]?.forEach { child ->
                inDegree[child]?.let {
                    it.value -= 1
                    if (it.value == 0) {
                        queue.offer(child)
                    }
                }
            }
        }
        // Fewer sorted tasks than added tasks means some in-degree stayed above zero, either from
        // a cycle or from an unregistered dependency.
        if (sortedTasks.size != startTaskList.size) {
            throw RuntimeException("出现环了")
        } else {
            if (sortedTasks.isNotEmpty()) {
                // The split keeps the topological order in both lists.
                for (it in sortedTasks) {
                    if (it.isSatisfied()) {
                        mainThreadTaskList.add(it)
                        mainThreadCount.getAndIncrement()
                    } else {
                        asyncTaskList.add(it)
                    }
                }
            }
        }

        val cCount = waitCount.get()
        // The count is fixed here, so tasks added after dispatch are not counted.
        latch = CountDownLatch(cCount)


        // 2. 启动
        // 非主线程启动部分
        val cycNum =
            (TaskExecutorManager.instance.value.executor.maximumPoolSize * 1.2f).toInt()
        // At most maximumPoolSize * 1.2 async tasks go straight to the pool; for example, a pool
        // of 4 gives 4.8, truncated to 4. The rest wait in mainThreadQueue.
        // The rest are queued before any is handed out: a worker that finishes first polls this queue.
        asyncTaskList.drop(cycNum).forEach { mainThreadQueue.offer(it) }
        for (it in asyncTaskList.take(cycNum)) {
            TaskExecutorManager.instance.value.executor.execute(StartUpTaskRunnable(it, this))
        }
        mainThreadQueue.joinToString(",") { it::class.java.name }
        // 主线程启动部分
        for (it in mainThreadTaskList) {
            // Main-thread tasks run synchronously only after the async ones are handed to the
            // pool, so the two overlap.
            StartUpTaskRunnable(it, this).run()
        }
    }

    /**
     * 从等待队列取出任务：需要等待的任务直接执行，否则转入子线程队列并继续取下一个
     */
    fun runNextMainThreadTask() {
        // For example, with the queue [A, B, C] where only C has shouldRetry true, A and B move to
        // subTaskQueue and C runs on the calling thread. With none true, the queue empties and
        // nothing runs. The recursion depth equals the number of consecutive tasks that are passed
        // over.
        val temp = mainThreadQueue.poll()
        temp?.let {
            if (it.shouldRetry()) {
                it::class.java.toString()
                mainThreadCount.getAndIncrement()
                StartUpTaskRunnable(it, this).run()
            } else { // 看等待队列是否还有了
                subTaskQueue.offer(it)
                runNextMainThreadTask()
            }
        }
    }

    /**
     * 子线程队列：取出一个任务交给线程池执行
     */
    fun runNextSubTask() {
        // Hands at most one task to the pool per call; an empty queue makes this a no-op.
        val temp = subTaskQueue.poll()
        temp?.let {
            TaskExecutorManager.instance.value.executor.execute(StartUpTaskRunnable(temp, this))
        }
    }
}
