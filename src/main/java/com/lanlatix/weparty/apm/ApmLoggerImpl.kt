/*
 * Routes the APM library's logging and upload callbacks to the app's logger and log service.
 * Entries with a throwable go straight to the log printer with a stack trace, and other entries go
 * through the plain logger by level. Uploads run on the thread-pool dispatcher, off the calling
 * thread.
 */
package com.lanlatix.weparty.apm

import android.os.Looper
import android.os.Process
import android.util.Log
import app.apm.core.ApmLifecycleAware
import app.common.text.SeparatorAppender
import app.analytics.event.CrashPlugin
import app.log2.ApmLogger
import applog.Logger
import com.lanlatix.frame.apm.utils.ApmLogLevel
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.frame.util.StringUtils2
import com.lanlatix.weparty.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import log.report.ReportLogEvent

class ApmLoggerImpl : ApmLogger {

    /**
     * With a throwable, the level argument is ignored and the entry is written as an error, but
     * only if a printer exists and its level check passes.
     */
    override fun log(level: ApmLogLevel, tag: String, msg: String, throwable: Throwable?) {
        if (throwable != null) {
            Logger.logPrinter.also {
                if (it != null && it.getLogLevel(0L) <= 4) {
                    // The logged text is the formatted message, then two spaces, then the stack
                    // trace; a null format result becomes empty text.
                    val ss = SeparatorAppender.withSeparator(
                        StringUtils2.format2(msg) ?: "", "  "
                    )
                    it.logE(
                        0L,
                        tag,
                        "",
                        "",
                        0,
                        Process.myPid(),
                        Thread.currentThread().id,
                        Looper.getMainLooper().thread.id,
                        ss.append(
                            Log.getStackTraceString(throwable)
                        ).toString()
                    )
                }
            }
        } else {
            // Only INFO and ERROR are forwarded; DEBUG and every other level are dropped.
            when (level) {
                ApmLogLevel.INFO -> Logger.info(tag, msg)
                ApmLogLevel.ERROR -> Logger.error(tag, msg)
                else -> {}
            }
        }
    }

    override fun uploadLongString(
        caller: ApmLifecycleAware,
        fileName: String,
        str: String
    ) {
        // Each call makes a new scope, so the caller neither waits for the upload nor sees its
        // result.
        CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
            App.instance.logService.uploadLongString(fileName, str)
        }
    }

    override fun uploadLog(
        caller:ApmLifecycleAware,
    ){
        CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
            // A CrashPlugin caller reports a crash log; any other caller reports an ANR log.
            if (caller is CrashPlugin) {
                App.instance.logService.uploadLog(ReportLogEvent.ApmEvent(APMLogType.CRASH))
            } else {
                App.instance.logService.uploadLog(ReportLogEvent.ApmEvent(APMLogType.ANR))
            }

        }


    }
}
