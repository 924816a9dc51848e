package com.lanlatix.weparty.crash

import android.app.Application

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.crash.report.CrashReportConfig
import com.lanlatix.frame.crash.report.CrashReporter
import com.lanlatix.frame.security.securityService
import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.weparty.App
import com.lanlatix.weparty.apm.stat.APMStatEvent
import com.lanlatix.weparty.log.data.UploadLogType
import com.lanlatix.weparty.log.manager.logManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import applog.Logger as LogUtil

/**
 * The listener writes crash details to the log, saves them, and starts a log upload, all off the
 * main thread.
 */
fun initCrash(application: Application) {
    val config = CrashReporter.builder(application)
        .setVersion(App.appInfo().versionName())
        .setDebug(true)
        .setListener(object : CrashReportConfig.CrashListener {
            override fun uploadLog(crashJson: String) {
                CoroutineScope(Dispatcher.io()).launch {
                    val ts = System.currentTimeMillis()
                    // The crash JSON is split into chunks before logging; each chunk carries the
                    // same timestamp so the pieces can be matched with the saved log entry.
                    val logStrs = LogUtil.splitLog(crashJson)
                    logStrs.forEach { LogUtil.info("tag_crash", "crash($ts) = $it") }
                    // The saved entry uses the same "crash(ts)" key as the logged lines, linking
                    // the two.
                    logManager().saveLog("crash($ts)", crashJson)
                    logManager().upload(UploadLogType.FIVE_DAY)
                }
            }

            override fun onReport(map: MutableMap<String, String>) {
                val event: BaseStatEvent = APMStatEvent(APMStatEvent.Action.CRASH)
                event.putAllAsync(map)
                event.reportAsync()
            }

            override fun onCollectInfo(map: MutableMap<String, String>) {
                // Emulator status is added to the collected crash info as a "true" or "false"
                // string.
                map["is_emulator"] = securityService.isEmulator().toString()
            }
        })
        .build()
    LogUtil.info("tag_crash", "initCrash")
    CrashReporter.init(config)
}
