package com.lanlatix.frame.security

import android.os.Build
import com.lanlatix.frame.util.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kotlin's lazy is synchronized by default, so one instance is built on first access and shared
 * afterwards.
 */
private val securityService = lazy { SecurityService() }

fun getSecurityService(): SecurityGuard = securityService.value

/**
 * Checks whether the app runs on an emulator (verifyAppAsync) or inside a virtual-app container
 * (checkSecurityAsync). Both are worked out once, on first use, and kept for the process.
 */
class SecurityService : SecurityGuard {

    @Volatile
    private var initialized = false

    private var emulator = false

    private var virtualApk = false

    @Synchronized
    override fun init() {
        if (initialized) return
        emulator = detectEmulator()
        virtualApk = detectVirtualApk()
        initialized = true
    }

    override suspend fun checkSecurityAsync(): Boolean = withContext(Dispatchers.IO) {
        init()
        virtualApk
    }

    override suspend fun verifyAppAsync(): Boolean = withContext(Dispatchers.IO) {
        init()
        emulator
    }

    override fun isSecure(): Boolean {
        init()
        return !emulator && !virtualApk
    }

    override fun isEmulator(): Boolean {
        init()
        return emulator
    }

    private fun detectEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT == "google_sdk" || Build.PRODUCT.startsWith("sdk_") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"

    /**
     * A container app keeps each hosted app's data under its own data directory, so the hosted
     * app's data path holds a second "/data/" tree.
     */
    private fun detectVirtualApk(): Boolean = try {
        val dataDir = AppManager.getAppContext().applicationInfo.dataDir.orEmpty()
        dataDir.indexOf("/data/", dataDir.indexOf("/data/") + "/data/".length) >= 0
    } catch (e: Exception) {
        false
    }
}
