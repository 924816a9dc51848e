/*
 * Applies force-update config to the manager. It turns on forceUpdate, adds each entry that parses
 * as Int to versionCodes, then runs checkUpdate on the top FragmentActivity if there is one.
 */
package com.lanlatix.weparty.update

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppManager

class ConfigUpdateTask(val manager: UpdateManager, val config: List<String>) : Runnable {
    override fun run() {
        manager.forceUpdate = true
        manager.versionCodes.addAll(config.mapNotNull { it.toIntOrNull() })
        (AppManager.getTopActivity() as? FragmentActivity)?.let {
            manager.checkUpdate(it)
        }
    }
}
