/*
 * Provides shared threading: a main-thread dispatcher, an elastic thread pool backed by a fixed
 * overflow pool, and round-robin serial Handler threads. Each pool and dispatcher is built lazily
 * on first access. The thread-pool dispatcher wraps the same executor that getThreadPoolExecutor
 * returns, so coroutines and plain Runnables share those threads. Work rejected by the busy main
 * pool falls through to the backup pool.
 */
package com.lanlatix.frame.coroutine.dispatcher

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.threading.NamedThreadFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object Dispatcher {

    fun getUiDispatcher() = UI.value

    fun getThreadPoolDispatcher(): CoroutineDispatcher = threadPoolDispatcherLazy.value

    /** The main-thread dispatcher that runs at once when already on the main thread. */
    fun mainImmediate(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main.immediate

    fun getThreadPoolExecutor(): ThreadPoolExecutor = threadPoolExecutorLazy.value

    // Property forms of the three getters above, as most callers read them.
    val uiDispatcher: CoroutineDispatcher
        @JvmName("uiDispatcher") get() = UI.value

    val threadPoolDispatcher: CoroutineDispatcher
        @JvmName("threadPoolDispatcher") get() = threadPoolDispatcherLazy.value

    val threadPoolExecutor: ThreadPoolExecutor
        @JvmName("threadPoolExecutor") get() = threadPoolExecutorLazy.value

    /**
     * Takes the tasks the main pool rejects: backupPoolSize fixed threads and an unbounded queue,
     * so it queues tasks instead of rejecting them.
     */
    private val lowBackupExecutor: Lazy<ThreadPoolExecutor> = lazy {
        ThreadPoolExecutor(
            backupPoolSize, backupPoolSize, 3, TimeUnit.SECONDS, LinkedBlockingQueue(),
            NamedThreadFactory("orbit-backup-thread-pool", Thread.NORM_PRIORITY)
        ).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    /**
     * Read once at object init; 8 processors give 7 serial threads and 3 backup threads, and 4
     * give 3 and 2.
     */
    private val processorCount = Runtime.getRuntime().availableProcessors()

    // At least one serial thread
    private val serialThreadCount = (processorCount - 1).let { if (it <= 0) 1 else it }

    // At least two backup threads
    private val backupPoolSize = ((processorCount - 1) / 2).let { if (it > 2) it else 2 }

    private val UI: Lazy<CoroutineDispatcher> = lazy {
        Handler(Looper.getMainLooper()).asCoroutineDispatcher("ui")
    }

    /**
     * Core 1, max the larger of processorCount and 20; the SynchronousQueue holds nothing, so each
     * task needs an idle or new thread or is rejected.
     */
    private val threadPoolExecutorLazy: Lazy<ThreadPoolExecutor> = lazy {
        ThreadPoolExecutor(
            1, if (processorCount > 20) processorCount else 20, 3, TimeUnit.SECONDS, SynchronousQueue(),
            NamedThreadFactory("orbit-thread-pool", Thread.NORM_PRIORITY)
        ).apply {
            rejectedExecutionHandler = RejectedExecutionHandler { r, _ ->
                // 加入备胎线程池
                lowBackupExecutor.value.execute(r)
            }
        }
    }

    private val threadPoolDispatcherLazy: Lazy<ExecutorCoroutineDispatcher> =
        lazy {
            getThreadPoolExecutor().asCoroutineDispatcher()
        }

    fun Handler.postOrRun(runnable: Runnable, delayMillis: Long) {
        // Runs inline only with zero delay on the handler's own looper thread; a thread without a
        // looper always posts.
        if (delayMillis == 0L && this.looper === Looper.myLooper()) {
            runnable.run()
        } else {
            this.postDelayed(runnable, delayMillis)
        }
    }

    fun postImmediately(handler: Handler, runnable: Runnable) {
        handler.postOrRun(runnable, 0L)
    }

    private var serialCounter: Int = 0
    private val serialHandlers: HashMap<Int, Handler> = HashMap(serialThreadCount)
    /**
     * Guards counter and map together, so two callers never create two threads for one slot.
     */
    @Synchronized
    fun getSerialHandler(): Handler {
        val count = serialCounter % serialThreadCount
        var result = serialHandlers[count]
        if (result == null) {
            // One HandlerThread per slot, started on first use and kept.
            val thread = HandlerThread(count.toString() + "_serial_thread")
            thread.start()
            result = Handler(thread.looper)
            serialHandlers[count] = result
        }
        serialCounter++
        return result
    }
}
