/*
 * Holds the shared state for looping plugins: a running flag, loopTask, and the Handler they post
 * to, which is the common config's handler when set and otherwise the shared LoopThread's.
 */
package com.lanlatix.frame.apmnew.loop

import android.os.Handler
import app.apm.core.ApmConfig2
import app.apm.core.ApmLifecycleAware
import app.apm.sysinfo.SystemInfoTask
import com.lanlatix.frame.apmnew.system.SystemInfoConfig

abstract class AbstractLoopPlugin(
    commonConfig: ApmConfig2,
    val pluginConfig: SystemInfoConfig
) : ApmLifecycleAware {

    val handler: Handler = commonConfig.handler ?: LoopThread.instance.handler
    var running = false

    val loopTask = SystemInfoTask(this, 1)


}
