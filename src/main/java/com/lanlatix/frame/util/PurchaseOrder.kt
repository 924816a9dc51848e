/*
 * Decides once per process whether the device counts as low-end and caches the answer in two
 * public fields. A blacklisted model is reported weak immediately. Otherwise memory, core count
 * and maximum CPU frequency are read from DeviceMetrics, the time taken is logged, and the device
 * is weak if memory is 1–1536 MB or if it has at most four cores at or below 1500000 kHz.
 */
package com.lanlatix.frame.util

import android.os.Build
import android.os.SystemClock
import android.util.Log
import java.util.Locale

object PurchaseOrder {
    @JvmField
    var cachedWeakResult = false

    @JvmField
    var hasChecked = false

    @JvmField
    val blacklistModels = arrayOf(
        "SM-J327T1", "Infinix-X521", "ASUS_T00J", "SM-J120H"
    )

    @JvmStatic
    fun isWeakDevice(): Boolean {
        // 已检查需要直接返回结果
        if (hasChecked) {
            // Later calls return the cached answer without reading device metrics again.
            return cachedWeakResult
        }

        // 黑名单判断
        if (blacklistModels.contains(Build.MODEL)) {
            hasChecked = true
            cachedWeakResult = true
            Log.i("tag_performance", "isWeakDevice, model in BLACKLIST")
            return true
        }

        // 开始实际获取性能相关参数
        val startTime = SystemClock.elapsedRealtime()
        val totalMemBytes = DeviceMetrics.totalMemoryBytes()
        // For example, 2147483648 bytes becomes "2048.00" and then 2048.0 MB. Locale.US keeps the
        // decimal point so that toFloat can parse it.
        val totalMem = String.format(Locale.US, "%.2f", totalMemBytes / 1024f / 1024).toFloat()
        val numberOfCPUs = DeviceMetrics.cpuCoreCount()
        val cpuMaxFreq = DeviceMetrics.cpuMaxFreqKHz()
        val cost = SystemClock.elapsedRealtime() - startTime
        Log.i("tag_performance", "checkWeakDeviceCost:$cost")
        hasChecked = true

        // A -1 from either CPU reading turns off the CPU clause. A memory value below 1 never
        // satisfies the memory clause.
        cachedWeakResult = (1 <= totalMem && totalMem <= 1536)
            || (numberOfCPUs != -1 && cpuMaxFreq != -1 && numberOfCPUs <= 4 && cpuMaxFreq <= 1500000)
        Log.i("tag_performance", "isWeakDevice:$cachedWeakResult, totalMem:${totalMem}M,numberOfCPUCores:$numberOfCPUs,cpuMaxFreqKHz:$cpuMaxFreq")
        return cachedWeakResult
    }
}
