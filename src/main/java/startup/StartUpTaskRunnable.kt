/*
 * Runs one startup task and then advances the dispatcher's schedule. It waits until the task's
 * parents release its latch, executes it, and releases its children. Satisfied or retryable tasks
 * also count down the dispatcher's latch and waitCount. Control then passes to the next
 * main-thread task, a queued task, or the next sub task.
 */
package startup

import android.os.Process
import app.async.LatchedTask
import com.lanlatix.frame.startup.dispatcher.StartTaskDispatcher
import com.lanlatix.frame.startup.executor.TaskExecutorManager
import com.lanlatix.frame.util.isMainThread
import java.util.Objects

class StartUpTaskRunnable(
    val mStartUpTask: LatchedTask,
    val mAppStartTaskDispatcher: StartTaskDispatcher
) : Runnable {

    override fun run() {
        mStartUpTask.run {
            // Foreground priority is raised only for a task that is not yet satisfied but should
            // retry.
            if (!mStartUpTask.isSatisfied() && mStartUpTask.shouldRetry()) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND)
            }
            mStartUpTask.javaClass.toString()
            val runningThread = Thread.currentThread()
            isMainThread()
            Objects.toString(runningThread)
            // startTime is taken before the latch wait, so costTime includes waiting: for example,
            // a start at 100 ms and an end at 350 ms add 250 to endTime.
            val startTime = System.currentTimeMillis()
            // 等待依赖的任务完成
            try {
                mStartUpTask.latch.await()
            } catch (e: InterruptedException) {
            }
            mStartUpTask.javaClass.toString()
            System.currentTimeMillis()
            mStartUpTask.execute()
            val costTime = System.currentTimeMillis() - startTime
            mStartUpTask.javaClass.toString()
            mAppStartTaskDispatcher.let {
                // 通知依赖当前任务的子任务
                val childrenTaskList = it.taskChildMap[mStartUpTask.javaClass]
                if (childrenTaskList != null && childrenTaskList.isNotEmpty()) {
                    for (clazz in childrenTaskList) {
                        it.taskMap[clazz]?.latch?.countDown()
                    }
                }
                val waitCount = it.waitCount
                val isMark = mStartUpTask.isSatisfied() || mStartUpTask.shouldRetry()
                if (isMark) {
                    it.latch?.countDown()
                    waitCount.getAndDecrement()
                }
                it.endTime += costTime
                waitCount.get()
                mStartUpTask.javaClass.toString()
                // On the main thread, the last task to finish, when mainThreadCount reaches 0,
                // starts the next main-thread task.
                if (isMainThread()) {
                    if (it.mainThreadCount.decrementAndGet() == 0) {
                        it.runNextMainThreadTask()
                    }
                } else {
                    // Off the main thread, a queued task runs on the executor in a new runnable;
                    // when the queue is empty, the next sub task is requested.
                    val task = it.mainThreadQueue.poll()
                    if (task == null) {
                        it.runNextSubTask()
                    } else {
                        task.javaClass.toString()
                        TaskExecutorManager.instance.value.executor.execute(
                            StartUpTaskRunnable(
                                task,
                                it
                            )
                        )
                    }
                }
            }
        }
    }
}
