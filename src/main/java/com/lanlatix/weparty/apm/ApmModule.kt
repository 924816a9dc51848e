/*
 * Holds the APM configurations as lazies, so each one is built on first access and then reused for
 * the rest of the process.
 */
package com.lanlatix.weparty.apm

import android.content.Intent
import app.apm.core.CommonConfig
import applog.Logger
import com.lanlatix.frame.apm.utils.ApmLogLevel
import com.lanlatix.frame.apmnew.system.SystemInfoConfig
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.webview.CommonWebViewClient

object ApmModule {

    /**
     * The login jump opens the "/main" route from the top activity in a new, cleared task; it does
     * nothing if no activity is on top.
     */
    val commonConfig = lazy {
        CommonConfig(
            application = AppManager.application,
            logLevel = ApmLogLevel.DEBUG,
            logger = ApmLoggerImpl(),
            securityProvider = {
                App.instance.security
            },
            jumpLogin = {
                AppManager.topActivity?.let {
                    Router.createRequest(it, "/main").apply {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }.route()
                }
            }
        )
    }

    /**
     * Because this is lazy, the roll happens once per process: a clock of 1002 ms gives 1002 % 6 =
     * 0 and enables the plugin, while 1003 gives 3 and leaves it off.
     */
    val systemInfoMonitorPluginConfig = lazy {
        // Sampled: enabled on roughly one in six initialisations
        val enable = System.currentTimeMillis() % 6 == 0L
        Logger.info("ApmModule", "SystemInfoMonitorPlugin: enable: $enable")
        // Samples every 60,000 ms (one minute); customInfo writes the web view's current URL into
        // each event's strKey6.
        SystemInfoConfig(
            enable = enable,
            interval = 60 * 1000L,
            cpuSpan = 1,
            memorySpan = 1,
            reportFilePathInterval = 300,
            customInfo = { _, _, event ->
                event.strKey6.set(CommonWebViewClient.currentUrl)
            }
        )
    }

}
