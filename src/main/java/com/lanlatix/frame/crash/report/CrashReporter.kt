/*
 * Builds, logs and stores crash reports. For a Java crash, reportJavaCrash fills a
 * ConcurrentHashMap with thread and exception details. collectAndSaveReport then runs
 * CrashInfoCollector on CrashExecutors.scheduler, waits at most three seconds for it, logs the
 * result through logCrashReport, passes it to the listener's onReport and saves it as Gson JSON in
 * CrashPref. init installs XCrashUncaughtExceptionHandler ahead of the previous default handler
 * and, when CrashPref still holds JSON, hands that JSON to ExistingCrashReportTask on the same
 * executor. The remaining helpers format stack traces, sizes and log lines, and find threads by
 * name.
 */
package com.lanlatix.frame.crash.report

import android.app.Application
import android.os.Debug
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import applog.AppLog
import applog.Logger
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.util.AppManager
import applog.ConsoleLogger
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object CrashReporter {

    private const val LOG_TAG = "XCrashInit"
    private const val MAX_CRASH_TAG_COUNT = 4
    private const val CRASH_TAG_SEPARATOR = "\$"

    val sectionLabels = arrayOf(
        "Abort message", "pname", "tname", "signal", "code", "Crash type",
        "java stacktrace", "backtrace", "tid", "Rooted", "stack", "build id",
        "other threads", "open files", "memory map", "registers", "fault addr", "ABI"
    )

    /**
     * Writes only the thread and exception keys. The process-wide keys are added later by
     * CrashInfoCollector into the same map.
     */
    @JvmStatic
    fun reportJavaCrash(
        thread: Thread,
        ex: Throwable?,
        eventListener: CrashReportConfig.CrashListener?
    ) {
        val map = ConcurrentHashMap<String, String?>()
        map["crash_type"] = "java"
        map["crash_report_first"] = true.toString()

        // 线程信息
        map["crash_thread_name"] = thread.name
        map["crash_thread_state"] = thread.state.name

        // 异常信息
        if (ex != null) {
            map["crash_exception_name"] = ex.javaClass.name

            // 取最内层 cause
            var cause: Throwable = ex
            // For a RuntimeException caused by IOException("disk full"), cause ends as the
            // IOException and crash_message becomes "disk full".
            while (cause.cause != null) {
                cause = cause.cause!!
            }

            // An empty message falls back to the outer exception's message and then to an empty
            // string, so a null never reaches the map.
            if (!TextUtils.isEmpty(cause.message)) {
                map["crash_message"] = cause.message
            } else if (!TextUtils.isEmpty(ex.message)) {
                map["crash_message"] = ex.message
            } else {
                map["crash_message"] = ""
            }

            // 完整堆栈
            map["crash_thread_stack"] = Log.getStackTraceString(ex)

            // 顶部方法名拼接（优先读取 Cause）
            val topMethodNames = getTopMethodNames(cause.stackTrace)
            // crash_thread_tag holds up to four method names, each ending in $, such as
            // read$open$load$run$. They come from the cause's trace, or from the outer trace when
            // the cause gives nothing.
            if (TextUtils.isEmpty(topMethodNames)) {
                map["crash_thread_tag"] = getTopMethodNames(ex.stackTrace)
            } else {
                map["crash_thread_tag"] = topMethodNames
            }
        }

        collectAndSaveReport(map, eventListener)

    }

    @Transient
    val stackTraceBuilder = StringBuilder(1024)
    /**
     * Formats each frame as class.method(File.java:42) on its own CRLF-ended line. It writes
     * (Native Method) or (Unknown Source) where they apply, and leaves out the line number when it
     * is negative. The shared builder is cleared first and toString returns a new String, so later
     * calls do not change earlier results.
     */
    fun stackTraceToString(tr: Array<StackTraceElement>?): String {
        stackTraceBuilder.setLength(0)
        if (tr != null) {
            for (element in tr) {
                stackTraceBuilder.append(element.className)
                stackTraceBuilder.append('.')
                stackTraceBuilder.append(element.methodName)
                if (element.isNativeMethod) {
                    stackTraceBuilder.append("(Native Method)")
                } else {
                    val fileName = element.fileName
                    if (fileName == null) {
                        stackTraceBuilder.append("(Unknown Source)")
                    } else {
                        val lineNumber = element.lineNumber
                        stackTraceBuilder.append('(')
                        stackTraceBuilder.append(fileName)
                        if (lineNumber >= 0) {
                            stackTraceBuilder.append(':')
                            stackTraceBuilder.append(lineNumber)
                        }
                        stackTraceBuilder.append(')')
                    }
                }
                stackTraceBuilder.append("\r\n")
            }
        }
        return stackTraceBuilder.toString()
    }

    fun formatMb(kb: Long): String {
        // Converts kB to MB with two decimals, and the US locale keeps the decimal separator a
        // dot: 1536 gives "1.50".
        return String.format(Locale.US, "%.2f", kb / 1024f)
    }

    @Transient
    val methodNameBuilder = StringBuilder(128)
    fun getTopMethodNames(
        stackTraceElements: Array<StackTraceElement>?
    ): String {

        // A null array, an empty array or a null first frame gives an empty string, which
        // reportJavaCrash takes as the cue to try the outer exception's trace.
        if (stackTraceElements.isNullOrEmpty() || stackTraceElements[0] == null) return ""

        methodNameBuilder.setLength(0)

        // Takes at most MAX_CRASH_TAG_COUNT frames, so a two-frame trace gives a$b$.
        for (i in 0 until MAX_CRASH_TAG_COUNT) {
            if (i >= stackTraceElements.size) break

            val entry = stackTraceElements[i]
            methodNameBuilder.append(entry.methodName).append(CRASH_TAG_SEPARATOR)
        }

        return methodNameBuilder.toString()
    }

    fun appendLine(builder: StringBuilder, label: String, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            // Pads the label on the right to 12 columns, as in "type        : java" plus a
            // newline. An empty value adds nothing.
            builder.append(String.format(Locale.US, "%-12s: %s\n", label, value))
        }
    }

    /**
     * 核心收集方法，在线程池中收集当前进程的崩溃相关信息（内存、线程、FD、activity等）并写入 [map]，
     * 随后打印日志、派发事件并保存 JSON。
     *
     * 注意事项
     * - 收集结果会被写入到调用方传入的 `map`，请确保 `map` 线程安全；
     * - 内部会捕获异常并记录错误，不会抛出。
     */
    fun collectAndSaveReport(
        map: ConcurrentHashMap<String, String?>,
        eventListener: CrashReportConfig.CrashListener?,
    ) {
        // 1. 其他信息收集（重操作，放在子线程里执行）
        try {
            // 用 CountDownLatch 等待子线程中的重操作 (app context, activity list, 文件/fd 扫描等) 完成
            val collectInfoLatch = CountDownLatch(1)
            // Collection runs on the executor while this thread waits. A collector still running
            // after the timeout can keep adding keys to the shared map while it is logged and
            // serialized.
            CrashExecutors.scheduler.execute(
                CrashInfoCollector(
                    map,
                    eventListener,
                    collectInfoLatch
                )
            )
            // On timeout, await returns false and the report goes on with the keys present by
            // then. An interrupt is only logged.
            try {
                // 同步等待子线程执行IO，最多 3 秒
                collectInfoLatch.await(3000L, TimeUnit.MILLISECONDS)
            } catch (ignored: InterruptedException) {
                getLogger().e(LOG_TAG, "report crash log e : ${ignored.localizedMessage}", null)
            }
        } catch (error: Throwable) {
            // A failure to schedule collection is recorded in the report itself rather than
            // dropped.
            map["report_error_msg2"] = error.message ?: ""
            map["report_error_stack2"] = stackTraceToString(error.stackTrace)
        }


        // 2. 收集完成后打印日志、派发事件、保存 JSON
        try {
            // The JSON is saved after onReport, so any keys the listener puts in the map there are
            // included. init reads the saved string on the next start.
            logCrashReport(map)
            getLogger().i(LOG_TAG,"report statistics event starting")
            @Suppress("UNCHECKED_CAST")
            eventListener?.onReport(map as MutableMap<String, String>)
            val crashReportJson = getGson().toJson(map)
            CrashPref.crashReportJson = crashReportJson
            // 暂停 500 毫秒
            Thread.sleep(500)
        } catch (error: Throwable) {
            getLogger().e(LOG_TAG, "report error $error", null)
        }
    }

    /**
     * Builds one multi-line block from map keys and logs it at error level under CRASH_LOG. The
     * native branch applies only when crash_type is "native", a value reportJavaCrash never
     * writes, since it sets "java".
     */
    fun logCrashReport(map: ConcurrentHashMap<String, String?>) {
        val sb = StringBuilder("\n========== CRASH ==========\n")

        val crashType = getMapValue("crash_type", map)
        val isNative = crashType == "native"

        appendLine(sb, "type", crashType)

        if (isNative) {
            appendLine(sb, "signal", getMapValue("signal", map))
            appendLine(sb, "code", getMapValue("code", map))
            appendLine(sb, "abort", getMapValue("Abort message", map))
            appendLine(sb, "crashlib", getMapValue("crash_lib", map))
            appendLine(sb, "crashlib1", getMapValue("crash_lib1", map))
        } else {
            appendLine(sb, "exception", getMapValue("crash_exception_name", map))
            appendLine(sb, "message", getMapValue("crash_message", map))
        }

        val threadName = getMapValue("crash_thread_name", map)
        val threadState = getMapValue("crash_thread_state", map)
        // Gives "main [RUNNABLE]" when a state is known and the bare name otherwise.
        appendLine(sb, "thread", if (!TextUtils.isEmpty(threadState))  "$threadName [$threadState]" else threadName)
        appendLine(sb, "activity", getMapValue("cur_activity", map))
        // This line is always printed because its text is never empty. With no memory keys it
        // reads total=MB native=MB heap=MB.
        appendLine(
            sb, "memory", "total=${getMapValue("total_pss", map)}MB " +
                    "native=${getMapValue("native_pss", map)}MB " +
                    "heap=${getMapValue("heap_size", map)}MB"
        )
        appendLine(sb, "thread_count", getMapValue("thread_count", map))
        appendLine(sb, "abi", getMapValue("ABI", map))

        sb.append("--- thread stack ---\n")
        sb.append(getMapValue("crash_thread_stack", map)).append('\n')

        if (isNative) {
            val backtrace = getMapValue("backtrace", map)
            if (!TextUtils.isEmpty(backtrace)) {
                sb.append("--- backtrace ---\n")
                sb.append(backtrace).append('\n')
            }
        }

        sb.append("============================")
        getLogger().e("CRASH_LOG", sb.toString(), null)
    }

    fun getMapValue(key: String, map: ConcurrentHashMap<String, String?>): String {
        // A missing key and a null value both come back as an empty string.
        return if (map.isNotEmpty() && map.containsKey(key)) {
            map[key] ?: ""
        } else {
            ""
        }
    }

    /**
     * Calls both reflected getters with the same index and adds their Int results. A reflection
     * error or a non-Int result is thrown to the caller.
     */
    fun sumOtherPrivate(
        memInfo: Debug.MemoryInfo,
        getOtherPrivateClean: Method,
        getOtherPrivateDirty: Method,
        otherGlCompat: Int,
    ): Int = (getOtherPrivateClean.invoke(memInfo, otherGlCompat) as Int).plus(
        getOtherPrivateDirty.invoke(
            memInfo, otherGlCompat
        ) as Int
    )

    /**
     * Compares context against each element with exact, case-sensitive equality. An empty context
     * or a null array gives false.
     */
    fun containsString(context: String, array: Array<String>?): Boolean {
        if (TextUtils.isEmpty(context) || array == null) {
            return false
        }
        array.forEach {
            if (context == it) {
                return true
            }
        }
        return false
    }

    /**
     * A name equal to the package name is taken as the main looper's thread. Otherwise every
     * thread under the root ThreadGroup is searched and the first whose name starts with
     * threadName is returned, so "pool-1" also matches "pool-1-thread-3".
     */
    fun findThreadByName(threadName: String): Thread? {
        if (TextUtils.isEmpty(threadName)) {
            return null
        }
        val uiThreadName = AppManager.getApplication().packageName
        if (threadName == uiThreadName) {
            return Looper.getMainLooper().thread
        }
        val group = Thread.currentThread().threadGroup ?: return null
        var topGroup = group
        while (topGroup.parent != null) {
            topGroup = topGroup.parent
        }
        val threadCount = topGroup.activeCount()
        // With 20 active threads the array gets 30 slots. enumerate fills at most the array length
        // and returns how many threads it stored, which bounds the loop.
        var threadsArray = arrayOfNulls<Thread>(threadCount + threadCount / 2)
        // In case the thread count grew
        // after the array size checked.
        val recordedThreadCount = topGroup.enumerate(threadsArray, true)
        for (i in 0 until recordedThreadCount) {
            val thread = threadsArray[i]
            if (thread?.name?.startsWith(threadName) == true) {
                return thread
            }
        }
        return null
    }

    @JvmStatic
    fun getLogger(): Logger {
        // Returns ConsoleLogger while console output is on (AppLog.consoleConfig set) and the
        // default logger otherwise.
        return if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger
    }

    /**
     * The config init was given.
     */
    var config: CrashReportConfig? = null
        private set

    fun builder(application: Application) = CrashReportConfig.Builder(application)

    /**
     * Puts the Java crash handler in front of the current default handler (which still gets every
     * crash after the report), and hands a report kept from a crash of an earlier run to the
     * listener, off the calling thread.
     */
    fun init(config: CrashReportConfig) {
        this.config = config
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(XCrashUncaughtExceptionHandler(config.listener, previous))
        val lastReport = CrashPref.crashReportJson
        if (lastReport.isNotEmpty()) {
            CrashExecutors.scheduler.execute(ExistingCrashReportTask(lastReport, config.listener))
        }
    }
}
