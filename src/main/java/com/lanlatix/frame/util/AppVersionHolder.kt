package com.lanlatix.frame.util

/**
 * Caches the app's version. versionCode is 0 until a caller reads it from the package info and
 * stores it here; versionName is read from the package info on first use.
 */
object AppVersionHolder {

    @JvmStatic
    @Volatile
    var versionCode: Int = 0

    @JvmStatic
    val versionName: String by lazy {
        try {
            val context = AppManager.getAppContext()
            context.packageManager.getPackageInfo(context.packageName, 0)?.versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
