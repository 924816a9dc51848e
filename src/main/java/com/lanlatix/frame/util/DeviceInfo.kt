package com.lanlatix.frame.util

import java.io.File

import android.os.Build

/**
 * Thin wrappers over android.os.Build for device and OS identification.
 */
object DeviceInfo {

    /**
     * 设备型号（人类可读）
     */
    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getSdkInt(): Int = Build.VERSION.SDK_INT

    /**
     * A constant that never depends on the device.
     */
    fun getOsName(): String = "android"

    /**
     * Total memory in bytes.
     */
    fun totalMemory(): Long = FrameUtil.totalMemory()

    /**
     * Number of CPU cores, or -1 when unknown.
     */
    fun cpuCoreCount(): Int {
        val cpus = File("/sys/devices/system/cpu/").listFiles { file -> file.name.matches(Regex("cpu[0-9]+")) }
        val count = cpus?.size ?: 0
        return if (count > 0) count else Runtime.getRuntime().availableProcessors().takeIf { it > 0 } ?: -1
    }

    /**
     * The highest maximum frequency over the cores in kHz, or -1 when the system does not tell.
     */
    fun cpuMaxFreqKHz(): Int {
        var max = -1
        for (i in 0 until cpuCoreCount().coerceAtLeast(0)) {
            val freq = try {
                File("/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq").readText().trim().toInt()
            } catch (e: Exception) {
                -1
            }
            if (freq > max) max = freq
        }
        return max
    }
}
