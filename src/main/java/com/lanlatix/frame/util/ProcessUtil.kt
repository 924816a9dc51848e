package com.lanlatix.frame.util

import android.app.Application
import android.os.Build
import java.io.File

/**
 * Name of the process this code runs in ("com.example" for the main process, "com.example:push"
 * for others); null when it cannot be read.
 */
object ProcessUtil {

    private val name: String? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            try {
                File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }.takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                null
            }
        }
    }

    @JvmStatic
    fun currentProcessName(): String? = name

    @JvmStatic
    fun getProcessName(): String? = name
}
