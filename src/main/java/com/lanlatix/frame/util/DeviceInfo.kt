package com.lanlatix.frame.util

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
}
