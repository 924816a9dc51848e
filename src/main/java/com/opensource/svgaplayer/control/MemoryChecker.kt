/*
 * Schedules and runs a cache memory check. tryToCheckMemory posts a MemoryChecker to the main
 * looper, and run sends MemoryCheckTask to the background executor and its outcome to
 * CheckResultSubscriber on the UI executor. The companion flags are shared state that these calls
 * read and write.
 */
package com.opensource.svgaplayer.control

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import app.svga3.SvgaLog
import svga.concurrent.DataFetchFuture

class MemoryChecker : Runnable {

    companion object {
        /**
         * 当前SVGA缓存对象对关联对组件是否为非独占状态时，对应到缓存key对“非独占期”持续对最大时长
         */
        val maxCacheLiveTimeSupplier = lazy { MaxCacheLiveTimeSupplier() }

        /**
         * 缓存对象被引用对监听器，可用于更新“缓存非独占状态”
         */
        val cacheStateObserver = lazy { CacheExclusivityListener() }

        /**
         * 是否需要执行内存检查
         */
        var checkPending = false

        /**
         * 内存检查进行中标记
         */
        var checking = false

    }


    object CheckScheduler {
        /**
         * 尝试进行内存检查
         */
        fun tryToCheckMemory() {
            checkPending = true
            // While a check is marked in progress, a new request only sets checkPending and posts
            // nothing.
            if (checking) {
                return
            }
            checkPending = false
            checking = true
            SvgaLog.logInfo("MemoryChecker", "----tryToCheckMemory ---->")
            // One minute of live time plus ten seconds, so the check runs 70000 ms after the
            // request.
            val interval = maxCacheLiveTimeSupplier.value.get() + TimeUnit.SECONDS.toMillis(10)
            Handler(Looper.getMainLooper()).postDelayed(MemoryChecker(), interval)
        }
    }


    /**
     * 遍历所有缓存找出需要清理的并清理它们
     */
    override fun run() {
        val components = SVGAManager.svgaExecutors

        DataFetchFuture
            .call(MemoryCheckTask(), components.backgroundExecutor.value)
            .continueWith(
                CheckResultSubscriber(),
                components.uiExecutor
            )
    }

}
