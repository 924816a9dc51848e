/*
 * Unless StartupManager is shielded, this calls getDatabase on StartupManager.appInstance and sets
 * StartupManager.application when AppHolder has no ready info for the context. Any Throwable is
 * reported against StartupManager instead of being propagated.
 */
package app.startup

import android.content.Context
import app.config.FensaTixConfig
import app.info.AppHolder
import fensatix.isShielded
import fensatix.reportCrash

class StartupTask : Runnable {
    override fun run() {
        if (isShielded(StartupManager::class.java)) return
        try {
            val context: Context = FensaTixConfig.getContext()
            val info = AppHolder.getInstance(context)
            if (info == null || !info.isReady) {
                StartupManager.appInstance.getDatabase()
                StartupManager.application = true
            }
        } catch (t: Throwable) {
            reportCrash(StartupManager::class.java, t)
        }
    }
}
