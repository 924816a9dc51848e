/*
 * Runnable that makes the manager acquire its locks using the current AppManager.enabled flag.
 */
package com.lanlatix.weparty.call.manager

import com.lanlatix.frame.util.AppManager

class CallStateUpdater(private val manager: CallManager) : Runnable {
    override fun run() {
        val appEnabled = AppManager.enabled
        manager.acquireLocks(appEnabled)
    }
}
