/*
 * Settings for system-info sampling: by default one sample per minute, maxSamples 10, minSamples
 * 3, reportThreshold Int.MAX_VALUE and no onReport hook. lowMemoryThreshold is fixed at 50 rather
 * than passed in, and createPlugin builds a SystemInfoMonitorPlugin bound to this config.
 */
package com.lanlatix.frame.apmnew.system

import app.apm.core.ApmConfig2
import app.apm.core.ApmLifecycleAware
import app.apm.core.ApmModuleConfig
import app.functional.ThreeParamFunction
import java.util.concurrent.TimeUnit

class SystemInfoConfig(
    enabled: Boolean = true,
    val sampleIntervalMs: Long = TimeUnit.MINUTES.toMillis(1L),
    val maxSamples: Int = 10,
    val minSamples: Int = 3,
    val reportThreshold: Int = Int.MAX_VALUE,
    val onReport: ThreeParamFunction<SystemInfoMonitorPlugin, SystemInfoSnapshot, SystemInfoStatEvent, Unit>? = null,
): ApmModuleConfig(enabled) {

    val lowMemoryThreshold = 50

    override fun createPlugin(commonConfig: ApmConfig2): ApmLifecycleAware {
        return SystemInfoMonitorPlugin(commonConfig, this)
    }

}
