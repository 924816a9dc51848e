/*
 * Holds the executors used for background, disk, network and main-thread work, each created lazily
 * on first access. For the three pools it asks the optional config first, and builds its own pool
 * only when the config is absent or returns null; the UI executor is always built on a Handler for
 * the main looper.
 */
package com.opensource.svgaplayer.executor

import android.os.Handler
import android.os.Looper
import app.audio.HandlerExecutor
import app.threading.NamedThreadFactory
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SVGAExecutors(val config: ExecutorConfig?) {

    @JvmField
    val backgroundExecutor: Lazy<Executor> = lazy {
        config?.getBackgroundExecutor()
            ?: ThreadPoolExecutor(
                2, 2, 10, TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                NamedThreadFactory("svga-bg-executors", Thread.NORM_PRIORITY)
            ).also {
                // Two fixed threads and an unbounded queue mean a third pending task waits in the
                // queue instead of adding a thread; with core timeout on, idle threads end after
                // 10 seconds.
                it.allowCoreThreadTimeOut(true)
            }
    }

    /**
     * A delegated lazy, so Kotlin callers get the Executor directly.
     */
    val ioExecutor: Executor by lazy {
        config?.getIoExecutor()
            ?: ThreadPoolExecutor(
                2, 2, 10, TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                NamedThreadFactory("svga-io-executors", Thread.NORM_PRIORITY)
            ).also {
                it.allowCoreThreadTimeOut(true)
            }
    }

    val uiExecutor: Executor by lazy {
        HandlerExecutor(Handler(Looper.getMainLooper()))
    }

    @JvmField
    val networkExecutor: Lazy<Executor> = lazy {
        config?.getNetworkExecutor()
            ?: ThreadPoolExecutor(
                2, 2, 10, TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                NamedThreadFactory("svga-network-executors", Thread.NORM_PRIORITY)
            ).also {
                it.allowCoreThreadTimeOut(true)
            }
    }
}
