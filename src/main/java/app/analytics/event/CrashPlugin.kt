/*
 * Starts crash capture when the APM lifecycle calls start, and does nothing on foreground or
 * background changes. It first fills the shared CrashSession singleton with the app start time and
 * an uploader. That uploader logs raw crash JSON and turns parsed crash details into a CrashEvent.
 * The same uploader then goes to three places: an XCrashCallback given to XCrash.init, a
 * CrashUncaughtHandler that wraps the previous default handler, and a CrashUploadTask for crash
 * JSON saved by an earlier run. The session must be filled first, because the later steps read the
 * uploader back from it.
 */
package app.analytics.event

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.lanlatix.weparty.apm.ApmConfig
import app.apm.core.ApmLifecycleAware
import app.log2.ApmLog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.crash.report.CrashPref
import com.lanlatix.frame.crash.report.CrashReporter
import com.lanlatix.frame.crash.report.CrashSession
import com.lanlatix.frame.crash.report.CrashUncaughtHandler
import com.lanlatix.frame.crash.report.CrashUploadTask
import com.lanlatix.frame.crash.report.CrashUploader
import com.lanlatix.frame.crash.report.XCrashCallback
import com.lanlatix.frame.util.AppManager
import xcrash.XCrash

class CrashPlugin(val commonConfig: ApmConfig, val crashConfig: CrashPluginConfig) : ApmLifecycleAware {
    override fun onForeground() {}

    override fun onBackground() {}

    /**
     * Each call sets up XCrash again and wraps whatever default handler is current at that moment,
     * so a second call would place one CrashUncaughtHandler inside another.
     */
    override fun start() {
        val application = commonConfig.application

        val session = CrashSession.instance.apply {
            // 初始化CrashSession信息
            startTime = crashConfig.appStartTime
            // onCrash only logs the raw JSON, while handleCrashReport maps a flat string map onto
            // CrashEvent keys and reports it.
            uploader = object : CrashUploader {
                override fun onCrash(crashJson: String) {
                    val time = System.currentTimeMillis()
                    ApmLog.logInfo("APM/crash", "upload crash log, time: $time")
                    // The tag carries the same timestamp as the log line above, so the two entries
                    // can be matched.
                    ApmLog.logPkInfo(this@CrashPlugin, "crash($time)", crashJson)
                    ApmLog.logPkInfoState(this@CrashPlugin)
                }

                override fun handleCrashReport(crashDetail: Map<String, String>) {
                    ApmLog.logInfo("APM/crash", "report crash")
                    // A missing crash_type becomes "", so isNative is false and the non-native
                    // branch below is used.
                    val crashType = crashDetail["crash_type"] ?: ""
                    val isNative = crashType == "native"
                    CrashEvent().apply {
                        // The value is "1" only when crash_report_first is exactly "true"; a
                        // missing key or any other text gives "2".
                        opKey.set(if (crashDetail["crash_report_first"] == "true") "1" else "2")
                        // Numbers are parsed loosely: a missing or unparsable value, such as
                        // "12kB", becomes 0 or 0.0 instead of throwing.
                        longKey1.set(crashDetail["crash_time"]?.toLongOrNull() ?: 0L)
                        typeKey.set(crashType)
                        nameKey.set(crashDetail["crash_thread_tag"] ?: "")
                        // pageKey, strKey1 and strKey7 take the value as it is, possibly null,
                        // whereas most string keys default to "".
                        pageKey.set(crashDetail["cur_activity"])
                        doubleKey1.set(crashDetail["total_pss"]?.toDoubleOrNull() ?: 0.0)
                        doubleKey2.set(crashDetail["dalvik_pss"]?.toDoubleOrNull() ?: 0.0)
                        doubleKey3.set(crashDetail["native_pss"]?.toDoubleOrNull() ?: 0.0)
                        doubleKey4.set(crashDetail["graphics_pss"]?.toDoubleOrNull() ?: 0.0)
                        doubleKey5.set(crashDetail["other_pss"]?.toDoubleOrNull() ?: 0.0)
                        intKey1.set(crashDetail["fd_count"]?.toIntOrNull() ?: 0)
                        strKey1.set(crashDetail["crash_thread_name"])
                        intKey2.set(crashDetail["thread_count"]?.toIntOrNull() ?: 0)
                        strKey9.set(crashDetail["thread_list"] ?: "")
                        // Native crashes fill strKey2 from "Abort message" and leave strKey6
                        // unset; other crashes fill both from the message and exception name.
                        if (isNative) {
                            strKey2.set(crashDetail["Abort message"])
                        } else {
                            strKey2.set(crashDetail["crash_message"])
                            strKey6.set(crashDetail["crash_exception_name"])
                        }
                        strKey3.set(crashDetail["ABI"] ?: "")
                        strKey4.set(crashDetail["signal"] ?: "")
                        strKey5.set(crashDetail["crash_lib"] ?: "")
                        strKey7.set(crashDetail["crash_thread_stack"])
                        strKey8.set(crashDetail["backtrace"] ?: "")

                        Log.e("APM/crash", "try report crash, type: $crashType, message: $strKey2")
                        report()
                    }
                }
            }
        }
        Log.i("APM/crash", "initCrash")
        val crashApplication = AppManager.getApplication()
        // Reads back the uploader object that was just assigned above, so every consumer below
        // shares one instance.
        val uploader = session.uploader
        val xCrashCallback = XCrashCallback(uploader)
        CrashReporter.getLogger().d("XCrashInit", "xCrash SDK init: start")
        SystemClock.elapsedRealtime()
        // xCrash init parameters
        val params = XCrash.InitParameters()
        // These settings must all be assigned before XCrash.init reads them; SS5s is given the
        // callback that wraps the shared uploader.
        params.Ss55sSsSs = false
        params.sSSSSSs = false
        params.S55ss5ssS = 0
        params.SS5s = xCrashCallback
        params.s5SS55s55 = 3
        params.SSSsS = 512
        params.SssssSsSss = false
        XCrash.init(crashApplication, params)
        SystemClock.elapsedRealtime()
        CrashReporter.getLogger().d("XCrashInit", "xCrash SDK init: end")
        // The previous handler is captured before it is replaced, so CrashUncaughtHandler receives
        // it; reading it afterwards would return the new handler.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashUncaughtHandler(uploader, defaultHandler))
        // TextUtils.isEmpty treats null and "" alike; only non-empty saved JSON is uploaded, on
        // the Dispatcher executor rather than the calling thread.
        val lastCrash = CrashPref.lastCrashJson
        if (!TextUtils.isEmpty(lastCrash)) {
            Dispatcher.executor().execute(CrashUploadTask(lastCrash, uploader))
        }
    }
}
