/*
 * Takes one periodic sample of device and process memory, threads, file descriptors and PSS, or
 * deletes cached device-id files, depending on the task type. For sampling, the target is a plugin
 * whose snapshot accumulates sums, maxima and counts across runs; each run logs the running
 * averages and may report a threshold event. The run then saves the snapshot or, once the sample
 * limit is reached, reports it and swaps in a fresh one. The sampling task re-posts itself on the
 * plugin's handler, so it keeps running until that handler stops it; the deletion task runs once.
 */
package app.apm.sysinfo

import app.apm.core.ApmManager
import app.log2.ApmLog
import com.lanlatix.frame.apmnew.system.SystemInfoMonitorPlugin
import com.lanlatix.frame.apmnew.system.SystemInfoSnapshot
import com.lanlatix.frame.apmnew.system.SystemInfoStatEvent
import com.lanlatix.frame.apmnew.system.data.JavaMemInfo
import com.lanlatix.frame.apmnew.system.data.NativeMemInfo
import com.lanlatix.frame.apmnew.system.data.ProcessStatusInfo
import com.lanlatix.frame.apmnew.system.data.PssInfo
import com.lanlatix.frame.apmnew.system.data.SystemInfo
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.SystemClock
import android.text.TextUtils
import java.io.File
import kotlin.math.max
import org.json.JSONArray

/*
 * 周期性采集系统信息；或清理缓存的设备 id 文件
 */
class SystemInfoTask(
    private val target: Any,
    private val taskType: Int
) : Runnable {

    /**
     * The target's type must match the task type: a CommonConfig for TYPE_DELETE_IDS, and a
     * SystemInfoMonitorPlugin for any other value, or the cast throws.
     */
    override fun run() {
        when (taskType) {
            TYPE_DELETE_IDS -> deleteId(target as CommonConfig)
            else -> doSample()
        }
    }

    /**
     * 开始采样
     */
    private fun doSample() {
        // Wall-clock start, used only to work out how long this run took when scheduling the next
        // one; the sample duration below uses elapsedRealtime instead, which does not jump when
        // the wall clock is changed.
        val startAt = System.currentTimeMillis()
        val plugin = target as SystemInfoMonitorPlugin
        val snapshot = plugin.snapshot
        // Set only on the first run into a fresh snapshot, where the timestamp is still zero or
        // less, so the duration logged below covers the whole window.
        if (snapshot.firstSampleTs <= 0L) {
            snapshot.firstSampleTs = System.currentTimeMillis()
        }
        snapshot.latestSampleTs = System.currentTimeMillis()

        // start sampling ...
        val startTime = SystemClock.elapsedRealtime()
        val memoryInfo = ActivityManager.MemoryInfo()
        (ApmManager.commonConfig.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getMemoryInfo(memoryInfo)
        // getMemoryInfo fills the object in place; its values are copied into a SystemInfo before
        // being folded into the snapshot.
        SystemInfo(memoryInfo.totalMem, memoryInfo.availMem, memoryInfo.lowMemory, memoryInfo.threshold)
            .let { sample ->
                if (sample.lowMemory) {
                    snapshot.lowMemoryCount++
                }
                // Integer division truncates to whole KB; the average is turned into MB only when
                // logged.
                snapshot.sumSystemAvailableMemKb += (sample.availMemByte / 1024L)
                // Adds this sample's used fraction, e.g. total 8 GB and 2 GB available gives 0.75;
                // it is skipped when available is not below total or total is zero, which also
                // prevents dividing by zero.
                if (sample.totalMemByte > sample.availMemByte && sample.totalMemByte > 0) {
                    snapshot.sumUsedMemoryRatio +=
                        (sample.totalMemByte - sample.availMemByte).toDouble() / sample.totalMemByte.toDouble()
                }
            }

        // This overwrites sumVmSizeKb with the current thread count instead of adding to it, while
        // the thread maximum and sum are kept as running values.
        ProcessStatusInfo.from(android.os.Process.myPid()).let { sample ->
            snapshot.sumVmSizeKb = sample.threads.toLong()
            snapshot.maxThreadCount = max(snapshot.maxThreadCount, sample.threads.toLong())
            snapshot.threadCountSum += sample.threads
            snapshot.vmSizeKb = sample.vmSizeK
        }

        // A failed read counts as 0, so the maximum is unchanged but the average is pulled down.
        val fdCount = readFdCount()
        snapshot.maxFdCount = max(snapshot.maxFdCount, fdCount)
        snapshot.fdCountSum += fdCount

        // The heap limit is overwritten on every sample; used heap is kept as both a maximum and a
        // sum, in KB.
        JavaMemInfo().let { sample ->
            snapshot.javaHeapSizeLimitKb = sample.maxByte / 1024L
            snapshot.maxUsedJavaHeapSizeKb =
                max(sample.usedByte / 1024L, snapshot.maxUsedJavaHeapSizeKb)
            snapshot.sumUsedJavaHeapSizeKb += (sample.usedByte / 1024L)
        }

        NativeMemInfo().let { sample ->
            snapshot.maxUsedNativeHeapSizeKb =
                max(sample.usedByte / 1024L, snapshot.maxUsedNativeHeapSizeKb)
            snapshot.sumUsedNativeHeapSizeKb += (sample.usedByte / 1024L)
        }

        Debug.MemoryInfo().let { sample ->
            Debug.getMemoryInfo(sample)
            // Debug.getMemoryInfo fills the sample in place before any field is read.
            val totalPss = sample.totalPss.toLong()
            var javaHeapPss:Long
            var nativeHeapPss:Long
            var codePss:Long
            var stackPss:Long
            var graphicsPss:Long
            var privateOtherPss:Long
            var systemPss:Long
            var totalSwapPss:Long
            // From Android M on, the breakdown is read from the memoryStats map by its summary
            // keys through PssInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sample.memoryStats.let {
                    javaHeapPss = 	PssInfo["summary.java-heap",it]
                    nativeHeapPss = 	PssInfo["summary.native-heap",it]
                    codePss = 	PssInfo["summary.code",it]
                    stackPss = 	PssInfo["summary.stack",it]
                    graphicsPss = 	PssInfo["summary.graphics",it]
                    privateOtherPss = 	PssInfo["summary.private-other",it]
                    systemPss = 	PssInfo["summary.system",it]
                    totalSwapPss = 	PssInfo["summary.total-swap",it]
                }
            } else {
                // Before M, only Java and native private dirty memory are available; the remainder
                // after subtracting private clean and dirty from total PSS goes into systemPss,
                // and the other categories are zero.
                javaHeapPss = sample.dalvikPrivateDirty.toLong()
                nativeHeapPss = sample.nativePrivateDirty.toLong()
                var otherPss = sample.totalPss -
                        sample.totalPrivateClean - sample.totalPrivateDirty
                codePss = 0
                stackPss = 0
                graphicsPss = 0
                totalSwapPss = 0
                systemPss = otherPss.toLong()
                privateOtherPss = 0
            }
            // Per-category peaks across the window, paired with the sums below that are used for
            // averages.
            snapshot.maxPssInfo.let {
                it.totalPss = max(it.totalPss, totalPss)
                it.javaHeapPss = max(it.javaHeapPss, javaHeapPss)
                it.nativeHeapPss = max(it.nativeHeapPss, nativeHeapPss)
                it.graphicsPss = max(it.graphicsPss, graphicsPss)
                it.systemPss = max(it.systemPss, systemPss)
                it.totalSwapPss = max(it.totalSwapPss, totalSwapPss)
                it.codePss = max(it.codePss, codePss)
                it.stackPss = max(it.stackPss, stackPss)
                it.privateOtherPss = max(it.privateOtherPss, privateOtherPss)
            }

            snapshot.sumPssInfo.let {
                it.totalPss += totalPss
                it.javaHeapPss += javaHeapPss
                it.nativeHeapPss += nativeHeapPss
                it.graphicsPss += graphicsPss
                it.systemPss += systemPss
                it.totalSwapPss += totalSwapPss
                it.codePss += codePss
                it.stackPss += stackPss
                it.privateOtherPss += privateOtherPss
            }
        }

        // Incremented before the log lines below, so each average includes this sample and divides
        // by the updated count.
        snapshot.sampleCount++
        snapshot.sumSampleTimeMs += (SystemClock.elapsedRealtime() - startTime)

        ApmLog.logDebug(TAG_AGGREGATE, "------------------------ Sample Result ---------------------")
        // Duration is whole seconds between the first and the latest sample of this snapshot.
        ApmLog.logDebug(
            TAG_AGGREGATE,
            "Monitor Count: ${snapshot.sampleCount} Duration: ${(snapshot.latestSampleTs - snapshot.firstSampleTs) / 1000}"
        )
        ApmLog.logDebug(TAG_AGGREGATE, "Average Sample Time: ${snapshot.sumSampleTimeMs / snapshot.sampleCount}")
        ApmLog.logDebug(
            TAG_AGGREGATE,
            "System: average used ratio: ${(snapshot.sumUsedMemoryRatio * 100 / snapshot.sampleCount).toLong()}%" +
                    ", available: ${(snapshot.sumSystemAvailableMemKb.toDouble() / snapshot.sampleCount.toDouble()).toLong() / 1024L}MB" +
                    ""
        )
        ApmLog.logDebug(
            TAG_AGGREGATE,
            "THREAD NUM: average = ${(snapshot.threadCountSum.toDouble() / snapshot.sampleCount.toDouble()).toLong()}, max = ${snapshot.maxThreadCount}"
        )
        ApmLog.logDebug(
            TAG_AGGREGATE,
            "FD NUM: average = ${(snapshot.fdCountSum.toDouble() / snapshot.sampleCount.toDouble()).toLong()}, max = ${snapshot.maxFdCount}"
        )
        ApmLog.logDebug(
            TAG_AGGREGATE,
            "Java Memory: average = ${(snapshot.sumUsedJavaHeapSizeKb.toDouble() / snapshot.sampleCount.toDouble()).toLong()}" +
                    ", max = ${snapshot.maxUsedJavaHeapSizeKb}" +
                    ", limit: ${snapshot.javaHeapSizeLimitKb}"
        )
        ApmLog.logDebug(
            TAG_AGGREGATE,
            "Native Memory: average = ${(snapshot.sumUsedNativeHeapSizeKb.toDouble() / snapshot.sampleCount.toDouble()).toLong()}, max = ${snapshot.maxUsedNativeHeapSizeKb}"
        )
        ApmLog.logDebug(
            TAG_AGGREGATE,
            "PSS: average = ${(snapshot.sumPssInfo.totalPss.toDouble() / snapshot.sampleCount.toDouble()).toLong()}, max = ${snapshot.maxPssInfo.totalPss}"
        )

        // sample result check ...
        if (plugin.latestSnapshot == null) {
            plugin.latestSnapshot = snapshot
        }
        snapshot.sumVmSizeKb.let {
            // When the value reaches the threshold, one event is reported and the threshold rises
            // by the configured step, so the next event needs the value to grow by that step
            // again.
            if (it >= plugin.reportThreshold) {
                ApmLog.logInfo(
                    TAG_PLUGIN,
                    "thread count threshold reached: $it (next: ${plugin.reportThreshold + plugin.config.lowMemoryThreshold})"
                )
                val threadNames = readAllThreadNames()
                // The plugin fills the event first, then the onReport callback sees it, and only
                // after that are the value and the JSON array of thread names set before
                // reporting.
                SystemInfoStatEvent(SystemInfoStatEvent.Action.THRESHOLD_REACHED).also { event ->
                    plugin.fillEvent(event, snapshot)
                    plugin.config.onReport?.invoke(plugin, plugin.snapshot, event)
                    event.intKey2.set(snapshot.sumVmSizeKb)
                    event.strKey2.set(JSONArray(threadNames).toString())
                    event.report()
                }
                plugin.reportThreshold += plugin.config.lowMemoryThreshold
            }
        }

        val currentSnapshot = plugin.snapshot
        // Until the sample limit is reached, the snapshot is saved as JSON after every sample; a
        // save failure is only logged and sampling carries on.
        if (currentSnapshot.sampleCount < plugin.config.maxSamples) {
            try {
                SystemInfoMonitorPlugin.DataPref.currentRecord = currentSnapshot.toJson().toString()
                ApmLog.logDebug(TAG_PLUGIN, "save currentRecord successfully")
            } catch (exp: Exception) {
                ApmLog.logError(TAG_PLUGIN, "save currentRecord failed", exp)
            }
        } else {
            // The full window is handed over: a fresh snapshot replaces it, it becomes the latest
            // one, it is reported, and the saved record is emptied.
            plugin.snapshot = SystemInfoSnapshot(plugin.config)
            plugin.latestSnapshot = currentSnapshot
            plugin.reportSnapshot(currentSnapshot)
            // also, need to remove record from sp
            SystemInfoMonitorPlugin.DataPref.currentRecord = ""
        }

        // Keeps runs on a fixed rhythm, e.g. a 60000 ms interval and a 200 ms run give a 59800 ms
        // delay; a run longer than the interval waits the full interval.
        val cost = System.currentTimeMillis() - startAt
        plugin.handler.postDelayed(
            this, if (cost < plugin.pluginConfig.sampleIntervalMs) plugin.pluginConfig.sampleIntervalMs - cost
            else plugin.pluginConfig.sampleIntervalMs
        )
    }

    /**
     * 读取当前进程打开的 fd 数量
     */
    private fun readFdCount(): Long {
        // Counts the entries under /proc/<pid>/fd; a missing directory, a null listing or any
        // exception gives 0.
        return try {
            val fdDir = File("/proc/${android.os.Process.myPid()}/fd")
            if (fdDir.exists() && fdDir.isDirectory) {
                fdDir.listFiles()?.size?.toLong() ?: 0L
            } else {
                0L
            }
        } catch (exp: Exception) {
            ApmLog.logError(TAG_AGGREGATE, "readFdCount failed", exp)
            0L
        }
    }

    /**
     * 读取当前进程所有线程的名称
     */
    private fun readAllThreadNames(): List<String> {
        return try {
            // Each subdirectory of the task directory stands for one thread; its comm file holds
            // the thread name.
            val taskDirs = File("/proc/${android.os.Process.myPid()}/task").listFiles()
            if (taskDirs != null) {
                // Threads without a comm file are skipped, and names are trimmed to drop the
                // trailing newline; any exception gives an empty list.
                taskDirs.mapNotNull { taskDir ->
                    val commFile = File(taskDir, "comm")
                    if (commFile.exists()) commFile.readText().trim() else null
                }
            } else {
                emptyList()
            }
        } catch (exp: Exception) {
            ApmLog.logError(TAG_PLUGIN, "readAllThreadNames failed", exp)
            emptyList()
        }
    }

    /**
     * 移除指定的 id
     */
    private fun deleteId(config: CommonConfig) {
        // Every listed key is tried in every configured directory, e.g. the directory /a and key
        // udid give the file /a/udid.dat.
        val ids = arrayOf("openudid", "clientudid", "serial_number", "sim_serial_number", "udid", "device_id")
        try {
            for (i in config.deviceIds.indices) {
                for (j in ids.indices) {
                    // Each directory and key pair has its own try, so one failed delete does not
                    // stop the rest; empty directory entries are skipped.
                    try {
                        val id = config.deviceIds[i]
                        val key = ids[j]
                        if (!TextUtils.isEmpty(id)) {
                            val file = File("$id${File.separator}$key.dat")
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    } catch (exp: Exception) {
                        // ignore
                    }
                }
            }
        } catch (exp: Exception) {
            // ignore
        }
    }

    /**
     * Only TYPE_DELETE_IDS is public; any other task type value selects sampling.
     */
    companion object {
        const val TYPE_DELETE_IDS = 0
        private const val TAG_AGGREGATE = "APM/SystemInfo/Aggregate"
        private const val TAG_PLUGIN = "APM/SystemInfo/Plugin"
    }
}
