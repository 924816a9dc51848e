/*
 * Gathers a snapshot of the crashing process into a shared map: process and activity names,
 * logcat, memory figures from ActivityManager, Runtime and Debug, the thread list from
 * /proc/self/task and the open file descriptor count. It runs as a Runnable on an executor while
 * CrashReporter.collectAndSaveReport waits on the CountDownLatch for up to three seconds, and
 * counting the latch down at the end of run is what ends that wait early. The optional listener
 * gets the filled map last, before the count-down, so any keys it adds are in place when the
 * caller goes on. Memory sizes are stored as MB strings with two decimals through
 * CrashReporter.formatMb.
 */
package com.lanlatix.frame.crash.report

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ProcessUtil
import com.lanlatix.frame.util.LogcatReader
import device.MemoryStats
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

/**
 * The caller reads the map after the latch wait. Because a ConcurrentHashMap takes no null values,
 * each write below supplies a non-null value, using fallbacks such as an empty string or a guard.
 */
class CrashInfoCollector(
    val map: ConcurrentHashMap<String, String?>,
    val listener: CrashReportConfig.CrashListener?,
    val latch: CountDownLatch
) :
    Runnable {

    override fun run() {
        map["crash_report_first"] = "true"
        // Milliseconds since the process start on the elapsedRealtime clock, so changes to the
        // wall clock do not affect it.
        map["boot_offset"] =
            (SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime()).toString()
        val cu = AppManager.getTopActivity()
        map["cur_activity"] = cu?.componentName?.className ?: ""
        val processName = ProcessUtil.currentProcessName() ?: ""
        map["process"] = processName
        // Arrays.toString gives a bracketed, comma-separated form such as [arm64-v8a,
        // armeabi-v7a].
        val abi: String = Arrays.toString(Build.SUPPORTED_ABIS)
        map["ABI"] = abi

        val crashTime = System.currentTimeMillis()
        map["crash_time"] = crashTime.toString()
        // A failed logcat read is logged and treated as absent. The key is only written for a
        // non-empty result, which also keeps null out of the map.
        val logcat: String? = try {
            LogcatReader.readLogcat()
        } catch (e: Throwable) {
            Log.e("LogcatUtil", "collect logcat failed: ${e.message}")
            null
        }
        if (!TextUtils.isEmpty(logcat)) {
            map["logcat"] = logcat
        }
        val activityManager =
            AppManager.getSystemService2(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null) {
            // Only the first returned task's activity count is kept, and a null or empty list
            // leaves activity_count unset.
            val taskInfos: List<ActivityManager.RunningTaskInfo>? = activityManager.getRunningTasks(10)
            if (taskInfos != null && taskInfos.size > 0) {
                map["activity_count"] = taskInfos[0].numActivities.toString()
            }
            val pid = android.os.Process.myPid()
            val pids = IntArray(1) { pid }
            // The result holds one entry per requested pid, so with one pid each key below is
            // written once.
            val memInfoArr = activityManager.getProcessMemoryInfo(pids)
            if (memInfoArr != null) {
                for (memInfo in memInfoArr) {
                    // The Pss fields are in kB, which is what formatMb takes, so 204800 becomes
                    // "200.00".
                    map["total_pss"] = CrashReporter.formatMb(memInfo.totalPss.toLong())
                    map["dalvik_pss"] = CrashReporter.formatMb(memInfo.dalvikPss.toLong())
                    map["native_pss"] = CrashReporter.formatMb(memInfo.nativePss.toLong())
                    map["other_pss"] = CrashReporter.formatMb(memInfo.otherPss.toLong())
                    if (Build.VERSION.SDK_INT >= 23) {
                        val gfxPssKb = MemoryStats.getGraphicsSummary(memInfo)
                        map["graphics_pss"] = CrashReporter.formatMb(gfxPssKb.toLong())
                    } else {
                        // 低版本通过反射读取 4、14、15 号 other private 内存并求和
                        try {
                            // The three reflected sums go into graphics_pss and are also kept
                            // separately. If a method is missing or a result is not an Int, the
                            // exception is logged and none of these keys is set, since every write
                            // comes after all three sums.
                            val classType: Class<*> = Class.forName("android.os.Debug\$MemoryInfo")
                            val getOtherPrivateCleanMethod: java.lang.reflect.Method =
                                classType.getDeclaredMethod("getOtherPrivateClean", Int::class.javaPrimitiveType)
                            val getOtherPrivateDirtyMethod: java.lang.reflect.Method =
                                classType.getDeclaredMethod("getOtherPrivateDirty", Int::class.javaPrimitiveType)
                            // setAccessible lets the declared methods be invoked even when they
                            // are not public.
                            getOtherPrivateCleanMethod.isAccessible = true
                            getOtherPrivateDirtyMethod.isAccessible = true
                            val glDev = CrashReporter.sumOtherPrivate(
                                memInfo,
                                getOtherPrivateCleanMethod,
                                getOtherPrivateDirtyMethod,
                                4
                            )
                            val gfx = CrashReporter.sumOtherPrivate(
                                memInfo,
                                getOtherPrivateCleanMethod,
                                getOtherPrivateDirtyMethod,
                                14
                            )
                            val gl = CrashReporter.sumOtherPrivate(
                                memInfo, getOtherPrivateCleanMethod, getOtherPrivateDirtyMethod, 15
                            )
                            val graphicsPss = glDev + gfx + gl
                            map["graphics_pss"] =
                                CrashReporter.formatMb(graphicsPss.toLong())
                            map["gl_dev_pss"] = CrashReporter.formatMb(glDev.toLong())
                            map["gfx_pss"] = CrashReporter.formatMb(gfx.toLong())
                            map["gl_pss"] = CrashReporter.formatMb(gl.toLong())
                        } catch (e: Exception) {
                            CrashReporter.getLogger().e("XCrashInit", "reflect graphics pss error e :" +
                                    e.localizedMessage, null)
                        }
                    }
                }
            }
            // MemoryInfo gives totalMem and availMem in bytes, so dividing by 1024 yields the kB
            // that formatMb expects: 4294967296 bytes becomes 4194304 kB and then "4096.00".
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            map["total_mem"] = CrashReporter.formatMb(memInfo.totalMem / 1024L)
            map["avail_mem"] = CrashReporter.formatMb(memInfo.availMem / 1024L)
            map["low_mem"] = memInfo.lowMemory.toString()
        }
        // Runtime and Debug sizes are in bytes and take the same path from bytes to kB to MB.
        // These keys are written even when ActivityManager is unavailable.
        map["heap_size"] =
            CrashReporter.formatMb(Runtime.getRuntime().totalMemory() / 1024L)
        map["free_size"] =
            CrashReporter.formatMb(Runtime.getRuntime().freeMemory() / 1024L)
        map["max_mem"] =
            CrashReporter.formatMb(Runtime.getRuntime().maxMemory() / 1024L)
        map["native_heap_size"] =
            CrashReporter.formatMb(Debug.getNativeHeapSize() / 1024L)
        map["native_heap_free"] =
            CrashReporter.formatMb(Debug.getNativeHeapFreeSize() / 1024L)
        // Each entry under /proc/self/task is a thread id directory, so the entry count is the
        // thread count. A null listing leaves both thread keys unset.
        val taskDir = File("/proc/self/task")
        val tasks = taskDir.listFiles()
        if (tasks != null) {
            map["thread_count"] = tasks.size.toString()
            val sb = StringBuilder()
            for (task in tasks) {
                val tid = task.name
                var threadName = "unknown"
                try {
                    // The comm file holds the thread's name, and a read failure or an empty file
                    // keeps "unknown".
                    BufferedReader(FileReader("/proc/self/task/$tid/comm")).use { br ->
                        threadName = br.readLine()?.trim() ?: "unknown"
                    }
                } catch (_ : IOException) {
                }
                // Each thread becomes one line, such as 1234-main followed by a double quote and a
                // newline.
                sb.append(tid).append("-").append(threadName).append("\"\n")
            }
            map["thread_list"] = sb.toString()
        }
        val fdDir = File("/proc/self/fd")
        val fds = fdDir.list()
        // The value -1 marks that /proc/self/fd could not be listed.
        map["fd_count"] = (fds?.size ?: -1).toString()

        if (listener != null) {
            // The app adds its own keys (is_emulator ...).
            @Suppress("UNCHECKED_CAST")
            listener.onCollectInfo(map as MutableMap<String, String>)
        }

        latch.countDown()
    }
}
