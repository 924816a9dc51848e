/*
 * Samples system information in a loop while the app is in the foreground and turns an aggregated
 * snapshot into a stat event. start and onForeground both set running, post a
 * SystemInfoRestoreTask, and then post loopTask one sampleIntervalMs later on the plugin's
 * handler. onBackground drops pending loopTask runs and clears running, so the next onForeground
 * starts over. reportSnapshot serialises a snapshot into the event value, and fillEvent copies the
 * snapshot's maxima and per-sample averages into the event keys.
 */
package com.lanlatix.frame.apmnew.system

import android.content.Context
import app.apm.core.ApmConfig2
import app.apm.core.ApmManager
import app.log2.ApmLog
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.apmnew.loop.AbstractLoopPlugin
import com.lanlatix.frame.util.AppManager

class SystemInfoMonitorPlugin constructor(commonConfig: ApmConfig2, moduleConfig: SystemInfoConfig): AbstractLoopPlugin(commonConfig, moduleConfig) {

    val config: SystemInfoConfig = moduleConfig
    var snapshot: SystemInfoSnapshot = SystemInfoSnapshot(config)
    var latestSnapshot: SystemInfoSnapshot? = null
    /**
     * Copied from config at construction, so changing it affects only this plugin and not the
     * config.
     */
    var reportThreshold: Int  = config.reportThreshold

    override fun start() {
        if (ApmManager.inForeground()) {
            ApmLog.logInfo(TAG, "start loop")
            // 仅在前台时启动采集
            val interval = config.sampleIntervalMs
            // The running flag keeps repeated start or foreground calls from posting a second
            // restore task and a second loop.
            if (!running) {
                running = true
                val restoreTask = SystemInfoRestoreTask(this@SystemInfoMonitorPlugin)
                handler.post(restoreTask)
                handler.postDelayed(loopTask, interval)
            }
        }
    }

    override fun onBackground() {
        ApmLog.logDebug(TAG, "enter background, stop loop")
        // 进入后台时停止采集
        handler.removeCallbacks(loopTask)
        running = false
    }

    override fun onForeground() {
        ApmLog.logDebug(TAG, "enter foreground restart")
        // 返回前台时重启采集
        val interval = config.sampleIntervalMs
        if (!running) {
            running = true
            val restoreTask = SystemInfoRestoreTask(this@SystemInfoMonitorPlugin)
            handler.post(restoreTask)
            handler.postDelayed(loopTask, interval)
        }
    }

    fun reportSnapshot(ss: SystemInfoSnapshot) {
        // 将采样结果用于上报
        ApmLog.logInfo(TAG, "report sample data, thread count: ${ss.maxThreadCount} fd: ${ss.maxFdCount}")
        val event = SystemInfoStatEvent(SystemInfoStatEvent.Action.SCHEDULED)
        fillEvent(event, ss)
        // The full snapshot JSON goes into the event value, alongside the keyed summary that
        // fillEvent writes.
        val jsonStr = ss.toJson().toString()
        event.eventValueKey.value = jsonStr
        event.report()
    }

    fun fillEvent(event: SystemInfoStatEvent, ss: SystemInfoSnapshot) {
        // onReport runs before the keys below are written, so the snapshot values overwrite any of
        // those keys that the hook sets.
        config.onReport?.invoke(this@SystemInfoMonitorPlugin, ss, event)
        // Each average divides by sampleCount, which must be above zero because the integer
        // divisions would throw ArithmeticException. For example, threadCountSum 200 over 4
        // samples gives intKey3 a value of 50.
        event.run {
            countKey.value = ss.sampleCount
            // The sampled span in ms, truncated to Int by toInt.
            intKey1.value = (ss.latestSampleTs - ss.firstSampleTs).toInt()
            avgTimeKey.value = ss.sumSampleTimeMs / ss.sampleCount
            // 最大线程数
            intKey2.value = ss.maxThreadCount
            // 平均线程数
            intKey3.value = ss.threadCountSum / ss.sampleCount
            // 最大 fd 数
            intKey4.value = ss.maxFdCount
            // 平均 fd 数
            intKey5.value = ss.fdCountSum / ss.sampleCount
            intKey6.value = ss.lowMemoryCount
            // 平均内存比例
            doubleKey1.value = ss.sumUsedMemoryRatio / ss.sampleCount
            // Java Heap 最大 K
            intKey7.value = ss.maxUsedJavaHeapSizeKb
            // Java Heap 平均 K
            intKey8.value = ss.sumUsedJavaHeapSizeKb / ss.sampleCount
            // Native Heap 最大 K
            intKey9.value = ss.maxUsedNativeHeapSizeKb
            // Native Heap 平均 K
            intKey10.value = ss.sumUsedNativeHeapSizeKb / ss.sampleCount
            longKey1.value = ss.maxPssInfo.pssTotalK
            longKey2.value = ss.sumPssInfo.pssTotalK / ss.sampleCount
            longKey3.value = ss.maxPssInfo.pssJavaK
            longKey4.value = ss.sumPssInfo.pssJavaK / ss.sampleCount
            longKey5.value = ss.maxPssInfo.pssNativeK
            longKey6.value = ss.sumPssInfo.pssNativeK / ss.sampleCount
            longKey7.value = ss.maxPssInfo.pssGraphicK
            longKey8.value = ss.sumPssInfo.pssGraphicK / ss.sampleCount
            longKey9.value = ss.vmSizeKb
            longKey10.value = ss.javaHeapSizeLimitKb
        }
    }

    /**
     * SharedPreferences file "Apm_SystemInfoMonitor", holding one string entry under "saved_data".
     */
    internal object DataPref : TypeDelegationPrefs({
        AppManager.app.getSharedPreferences("Apm_SystemInfoMonitor", Context.MODE_PRIVATE)
    }, null) {
        var savedData by PrefKey("saved_data", "")
    }

    companion object {
        private const val TAG = "APM/SystemInfo/Plugin"
    }

}
