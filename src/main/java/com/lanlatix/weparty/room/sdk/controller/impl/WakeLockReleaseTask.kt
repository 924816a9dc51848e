/*
 * Releases the controller's wake lock and Wi-Fi lock, each only if held; a null lock fails the
 * isHeld == true check and is skipped.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

class WakeLockReleaseTask(val controller: WPDeviceController): Runnable {
    override fun run() {
        if (controller.wakeLock?.isHeld == true) {
            controller.wakeLock?.release()
            controller.wakeLock = null
        }
        if (controller.wifiLock?.isHeld == true) {
            controller.wifiLock?.release()
        }
    }
}
