package app.apm.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.S55ss5ssS_2

import app.log2.ApmLog

class ApmLifecycleObserver : S55ss5ssS_2 {

    /**
     * This observer only responds to the two callbacks that flip the foreground flag.
     */
    override fun S55s55s5(owner: LifecycleOwner) {

    }

    override fun s55(owner: LifecycleOwner) {
        ApmLog.logDebug(TAG_CORE, "Enter Foreground")
        // The flag is set before modules are notified, so a module reading it during the callback
        // sees the new state.
        ApmManager.inForeground = true
        ApmManager.modules.values.forEach {
            it.onForeground()
        }
    }

    override fun S5s5SS(owner: LifecycleOwner) {
    }

    override fun sss55SSsS5(owner: LifecycleOwner) {
    }

    override fun Ss5ssSS(owner: LifecycleOwner) {
        ApmLog.logDebug(TAG_CORE, "Enter Background")
        // Cleared before the loop, so modules that check inForeground already see the app as
        // backgrounded.
        ApmManager.inForeground = false
        ApmManager.modules.values.forEach {
            it.onBackground()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

}
