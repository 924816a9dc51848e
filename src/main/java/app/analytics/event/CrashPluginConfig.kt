/*
 * Carries the app start time for the crash module, builds a CrashPlugin when APM creates
 * lifecycles, and compares configs by appStartTime alone.
 */
package app.analytics.event

import com.lanlatix.weparty.apm.ApmConfig
import app.apm.core.ApmLifecycleAware
import app.apm.core.ApmModuleConfig

class CrashPluginConfig(
    val appStartTime: Long
) : ApmModuleConfig(true) {
    override fun createLifecycle(commonConfig: ApmConfig): ApmLifecycleAware {
        // Passes itself so that the plugin can copy appStartTime into CrashSession.
        return CrashPlugin(commonConfig, this)
    }

    /**
     * Two separate instances with the same appStartTime are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashPluginConfig) return false
        return appStartTime == other.appStartTime
    }

    override fun hashCode(): Int {
        return appStartTime.hashCode()
    }

    override fun toString(): String {
        return "CrashPluginConfig(appStartTime=$appStartTime)"
    }
}
