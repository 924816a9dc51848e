/*
 * Sets up the crash reporter at startup. The builder gets the app version and a listener, and
 * CrashReporter.init receives the built config. The listener uploads each crash's JSON in the
 * background, forwards crash statistics as an APM event and adds an emulator flag to the collected
 * info.
 */
package com.lanlatix.weparty.crash

import android.app.Application

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.crash.report.CrashReportConfig
import com.lanlatix.frame.crash.report.CrashReporter
import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.frame.security.getSecurityService
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.apm.stat.APMStatEvent
import log.report.ReportLogEvent

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import applog.Logger as LogUtil

/**
 * A failed upload (no network ...) is logged: thrown on, it would be a new crash, kept and resent
 * at the next start.
 */
private val uploadErrors = CoroutineExceptionHandler { _, e -> LogUtil.e("tag_crash", "crash log upload failed", e) }

fun initCrash(application: Application) {
    val config = CrashReporter.builder(application)
        .setVersion(AppVersionHolder.versionName)
        .setDebug(true)
        .setListener(object : CrashReportConfig.CrashListener {
            override fun uploadLog(crashJson: String) {
                // Each crash upload runs in its own scope on the thread pool, and uploadErrors
                // catches any failure.
                CoroutineScope(Dispatcher.threadPoolDispatcher + uploadErrors).launch {
                    val ts = System.currentTimeMillis()
                    // The JSON is split into pieces. Each piece is logged with the same ts label
                    // that names the full upload, so local log lines can be matched to the
                    // uploaded string.
                    val logStrs = LogUtil.splitLog(crashJson)
                    logStrs.forEach { LogUtil.info("tag_crash", "crash($ts) = $it") }
                    App.instance.logService.uploadLongString("crash($ts)", crashJson)
                    App.instance.logService.uploadLog(ReportLogEvent.ApmEvent(APMLogType.CRASH))
                }
            }

            override fun onReport(map: MutableMap<String, String>) {
                val event: StatisticsEvent = APMStatEvent(APMStatEvent.Action.CRASH)
                event.putParams(map)
                event.report()
            }

            override fun onCollectInfo(map: MutableMap<String, String>) {
                // Stored as the text "true" or "false".
                map["is_emulator"] = getSecurityService().isEmulator().toString()
            }
        })
        .build()
    LogUtil.info("tag_crash", "initCrash")
    CrashReporter.init(config)
}
