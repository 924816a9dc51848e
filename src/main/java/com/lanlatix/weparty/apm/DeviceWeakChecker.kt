/*
 * Decides whether the device counts as low-end and is currently under memory pressure. A one-time
 * classification comes from a model list or from total memory, CPU core count and top CPU
 * frequency, and it is cached in two fields. On each call, a weak device then has its live system
 * memory read, and the call answers true when at least 67% of that memory is in use.
 */
package com.lanlatix.weparty.apm

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import applog.Logger
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.DeviceInfo
import java.util.Locale

object DeviceWeakChecker {
    /**
     * Divides by 1024 twice and rounds to two decimals through a US-locale string, so the decimal
     * point parses back; 2147483648 bytes gives 2048.0.
     */
    private fun bytesToMegabytes(bytes: Long): Float {
        return String.format(Locale.US, "%.2f", bytes / 1024f / 1024).toFloat()
    }

    private val LOW_END_MODELS = arrayOf(
        "SM-J327T1",
        "Infinix-X521",
        "ASUS_T00J",
        "SM-J120H",
        "itel L6502"
    )

    /**
     * These two fields cache the static classification, so once the checked flag is set, later
     * calls skip the model and hardware probes.
     */
    private var weakDeviceResult = false
    private var weakDeviceChecked = false
    /**
     * 判断是否是低端机
     */
    fun isWeakDevice(): Boolean {
        val isWeakDevice = if (weakDeviceChecked) {
            weakDeviceResult
        } else {
            if (LOW_END_MODELS.contains(android.os.Build.MODEL)) {
                weakDeviceChecked = true
                weakDeviceResult = true
                Logger.info("tag_performance", "isWeakDevice, model in BLACKLIST", null)
                true
            } else {
                val startTime = SystemClock.elapsedRealtime()
                val totalMemory = bytesToMegabytes(DeviceInfo.totalMemory())
                val numberOfCPUCores = DeviceInfo.cpuCoreCount()
                val cpuMaxFreqKHz = DeviceInfo.cpuMaxFreqKHz()
                Logger.info("tag_performance", "checkWeakDeviceCost:" + (SystemClock.elapsedRealtime() - startTime), null)
                weakDeviceChecked = true
                // Weak if total memory is 1–2560 MB, or if core count and frequency are both known
                // (not -1) with at most 6 cores and 2,000,000 kHz; e.g. 3072 MB, 8 cores,
                // 2,400,000 kHz is not weak.
                weakDeviceResult = 1.0 <= totalMemory && totalMemory <= 2560.0 ||
                        numberOfCPUCores != -1 && cpuMaxFreqKHz != -1 && numberOfCPUCores <= 6 && cpuMaxFreqKHz <= 2000000
                Logger.info("tag_performance", "isWeakDevice:" + weakDeviceResult + ", totalMem:" + totalMemory + "M,numberOfCPUCores:" + numberOfCPUCores + ",cpuMaxFreqKHz:" + cpuMaxFreqKHz, null)
                weakDeviceResult
            }
        }
        if (!isWeakDevice) return false
        // 检查可用内存是否低于总内存的33%
        val memInfo = ActivityManager.MemoryInfo().also {
            val activityManager = AppManager.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(it)
        }
        val availableMemory: Long = memInfo.availMem
        val totalMem: Long = memInfo.totalMem
        val usedMemory: Long = totalMem - availableMemory
        Logger.info("tag_performance", "availableMemory:" + bytesToMegabytes(availableMemory) + "M, totalMem:" + bytesToMegabytes(totalMem) + "M, useMemory:" + bytesToMegabytes(usedMemory) + "}", null)
        // Not cached: e.g. totalMem 2048 MB and availMem 600 MB give 1448 MB used, above 1372.16
        // MB, so true.
        return usedMemory >= totalMem * 0.67
    }
}
