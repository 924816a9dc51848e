package com.lanlatix.frame.util

import android.app.ActivityManager
import android.content.Context

object DeviceUtil {
    /**
     * Whether the system reports this device as a low-RAM device.
     */
    fun isLowMemoryDevice(): Boolean {
        val activityManager = AppManager.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager?.isLowRamDevice ?: false
    }
}
