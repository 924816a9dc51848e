/*
 * Holds one lazily created, fixed-size thread pool for startup work, reached through
 * instance.value. Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait
 * in FIFO order instead of adding threads. Idle threads, core ones included, exit after five
 * seconds.
 */
package com.lanlatix.frame.startup.executor

import app.threading.NamedThreadFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class TaskExecutorManager {
    companion object {
        val instance = lazy { TaskExecutorManager() }

        // 核心线程数：CPU 核心数 - 1，最小2个线程，最大5个
        private val poolCoreSize: Int = max(
            2.0,
            min((Runtime.getRuntime().availableProcessors() - 1).toDouble(), 5.0)
        ).toInt()
        /**
         * Same as the core size, which clamps processors minus one into the range 2..5: 8
         * processors give 5, and 2 processors give 2.
         */
        private val poolMaxSize: Int = poolCoreSize
    }

    /**
     * 线程池管理
     */
    val executor: ThreadPoolExecutor

    init {
        // LinkedBlockingQueue: 阻塞队列，遵循FIFO，默认大小为Integer.MAX_VALUE
        val tPoolQueue = LinkedBlockingQueue<Runnable>()
        // With an unbounded queue, this handler is only reached when the pool refuses work, for
        // example after shutdown.
        val rejectAll: RejectedExecutionHandler = CachedThreadPoolRejectionHandler()
        // 构造参数
        val poolCoreSize: Int = poolCoreSize
        val poolMaxSize: Int = poolMaxSize
        val poolExtTime: Long = 5
        val unit: TimeUnit = TimeUnit.SECONDS // 单位
        val tPoolFactory: ThreadFactory = NamedThreadFactory("startup-thread", 10)
        executor = ThreadPoolExecutor(
            poolCoreSize,
            poolMaxSize,
            poolExtTime,
            unit,
            tPoolQueue,
            tPoolFactory,
            rejectAll
        )
        executor.allowCoreThreadTimeOut(true) // 核心线程空闲超时也会回收
    }
}
