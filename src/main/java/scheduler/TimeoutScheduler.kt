/*
 * Tracks one delayed timeout per start-stop token. schedule stores the token and arms a 90-minute
 * delay, and cancel removes and disarms it. On expiry, the launcher times out the work and the
 * entry is dropped.
 */
package scheduler

import androidx.work.impl.DefaultRunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * TimeoutScheduler 是一个用于任务调度的类，它提供了一种机制来调度和取消延时执行的任务。
 * 任务在 90 分钟后超时。
 *
 * @param runnableScheduler 负责实际延时执行与取消任务的调度器。
 */
class TimeoutScheduler(
    val runnableScheduler: DefaultRunnableScheduler,
    val launcher: WorkLauncher,
) {
    val timeoutMillis = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    /**
     * Guarded by lock; scheduling the same token twice replaces its entry, so cancel disarms only
     * the newer runnable.
     */
    val pending = LinkedHashMap<StartStopToken, Runnable>()

    fun schedule(token: StartStopToken) {
        val runnable = PendingRunnable(token)
        synchronized(lock) {
            pending.put(token, runnable)
        }
        // The delay is armed after the entry is stored, so a cancel that runs in between still
        // finds the runnable.
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) { pending.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    private inner class PendingRunnable(
        private val token: StartStopToken,
    ) : Runnable {
        override fun run() {
            launcher.launchTimeout(token)
            synchronized(lock) {
                pending.remove(token)
            }
        }
    }
}
