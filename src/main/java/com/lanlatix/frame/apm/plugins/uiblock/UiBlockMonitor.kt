/*
 * Sets up main-thread UI block detection. The constructor runs the caller's lambda on a fresh
 * builder to fix the config. When enabled, setup picks a detector by API level, wraps it in a
 * BlockMonitor kept in monitor, and registers an activity listener holding this monitor and the
 * detector. When the config is disabled, setup returns false and creates nothing.
 */
package com.lanlatix.frame.apm.plugins.uiblock

import applog.AppLog as LoggerHolder
import monitor.Monitor
import applog.ConsoleLogger as LogcatLogger
import android.app.Application
import android.os.Build
import android.os.Looper
import com.lanlatix.frame.util.AppUtil
import applog.Logger

class UiBlockMonitor(config: (UiBlockConfig.Builder) -> Unit): Monitor() {

    val config = UiBlockConfig(UiBlockConfig.Builder().apply(config))
    var started = false
    var monitor: BlockMonitor? = null

    override fun setup(context: Application): Boolean {
        // Logs to the console logger only when a console config is present, and otherwise to the
        // default logger.
        val logger: Logger = if (LoggerHolder.consoleConfig != null) LogcatLogger() else LoggerHolder.defaultLogger
        logger.i("UIBlockMonitor", "setup, enable:${config.enable}")
        if (config.enable) {
            val mainThread = Looper.getMainLooper()
            // API 23 and above use ChoreoBlockDetector, while 22 and below use
            // HandlerBlockDetector, both watching the main looper.
            val detector = if (Build.VERSION.SDK_INT > 22) {
                ChoreoBlockDetector(mainThread, config)
            } else {
                HandlerBlockDetector(mainThread, config)
            }
            val monitor = BlockMonitor(detector)
            this.monitor = monitor
            AppUtil.registerListener(BlockActivityListener(this, detector))
            return true
        }
        return false
    }
}
