/*
 * Creates the hook modules on first install and calls hook only on modules whose isEnabled is
 * true.
 */
package com.lanlatix.frame.crash.install

import com.lanlatix.weparty.apm.ApmConfig

/**
 * Hook 安装器
 */
class HookInstaller(config: ApmConfig) : Installer {

    private val hookModules by lazy {
        createHookModules()
    }

    override fun install() {
        hookModules.forEach {
            if (it.isEnabled) {
                it.hook()
            }
        }
    }
}
