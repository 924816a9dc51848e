package scheduler

import androidx.work.impl.S5Ssss55_2
import androidx.work.impl.Ss55sSsSs_2
import androidx.work.impl.SsSS5S_2

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * TimeoutScheduler 是一个用于任务调度的类，它提供了一种机制来调度和取消延时执行的任务。
 * 任务在 90 分钟后超时。
 *
 * @param runnableScheduler 负责实际延时执行与取消任务的调度器。
 */
class TimeoutScheduler(
    val runnableScheduler: Ss55sSsSs_2,
    val launcher: SsSS5S_2,
) {
    val timeoutMillis = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    /**
     * Maps each token to its pending runnable so cancel can find and unschedule it; guarded by
     * lock.
     */
    val pending = LinkedHashMap<S5Ssss55_2, Runnable>()

    /**
     * Scheduling a token twice replaces its map entry, so cancel then unschedules only the newer
     * runnable.
     */
    fun schedule(token: S5Ssss55_2) {
        val runnable = PendingRunnable(token)
        synchronized(lock) {
            pending.put(token, runnable)
        }
        runnableScheduler.S5sSss5Ss5(runnable, timeoutMillis)
    }

    fun cancel(token: S5Ssss55_2) {
        val runnable = synchronized(lock) { pending.remove(token) }
        if (runnable != null) {
            runnableScheduler.sss55SSsS5(runnable)
        }
    }

    private inner class PendingRunnable(
        private val token: S5Ssss55_2,
    ) : Runnable {
        /**
         * The timeout is launched before the entry is removed, so a cancel racing this run may
         * find the entry yet not stop the launch.
         */
        override fun run() {
            launcher.launchTimeout(token)
            synchronized(lock) {
                pending.remove(token)
            }
        }
    }
}
