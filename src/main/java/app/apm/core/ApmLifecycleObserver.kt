/*
 * Relays a lifecycle owner's start and stop to APM. Each transition logs, updates
 * ApmManager.inForeground, then notifies every registered module in registration order.
 */
package app.apm.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

import app.log2.ApmLog

class ApmLifecycleObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        ApmLog.logDebug(TAG_CORE, "Enter Foreground")
        // The flag is set before modules are notified, so a module reading ApmManager.inForeground
        // inside onForeground already sees true.
        ApmManager.inForeground = true
        ApmManager.modules.values.forEach {
            it.onForeground()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        ApmLog.logDebug(TAG_CORE, "Enter Background")
        // Cleared before onBackground runs, for the same reason as on start.
        ApmManager.inForeground = false
        ApmManager.modules.values.forEach {
            it.onBackground()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

}
