/*
 * Builds its installers from the config once, on the first install call, then runs each in list
 * order.
 */
package com.lanlatix.frame.crash

import com.lanlatix.weparty.apm.ApmConfig
import com.lanlatix.frame.crash.install.Installer

class CrashProtector(
    private val config: ApmConfig
) : Installer {

    private val installers by lazy {
        createInstallers(config)
    }

    override fun install() {
        return installers.forEach { it.install() }
    }
}
