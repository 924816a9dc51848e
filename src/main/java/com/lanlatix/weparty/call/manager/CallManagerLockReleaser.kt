/*
 * Runnable that releases the manager's wake lock and Wi-Fi lock when they are held, and clears the
 * wake lock reference afterwards.
 */
package com.lanlatix.weparty.call.manager

class CallManagerLockReleaser(private val manager: CallManager) : Runnable {
    override fun run() {
        // 释放唤醒锁
        val wakeLock = manager.wakeLock
        if (wakeLock != null) {
            // A lock that is set but no longer held is left untouched.
            if (wakeLock.isHeld) {
                manager.wakeLock?.release()
                manager.wakeLock = null
            }
        }
        // 释放WIFI锁
        val wifiLock = manager.wifiLock
        if (wifiLock != null) {
            if (wifiLock.isHeld) {
                manager.wifiLock?.release()
            }
        }
    }
}
