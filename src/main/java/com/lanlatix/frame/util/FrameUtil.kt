package com.lanlatix.frame.util

import android.app.ActivityManager
import android.content.Context

object FrameUtil {
    /**
     * The device's total memory in bytes, as the activity manager reports it.
     */
    fun totalMemory(): Long {
        val mi = ActivityManager.MemoryInfo()
        val activityManager =
            AppManager.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        return mi.totalMem
    }
}
