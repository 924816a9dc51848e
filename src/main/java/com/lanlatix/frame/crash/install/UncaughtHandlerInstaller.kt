/*
 * Replaces the default uncaught-exception handler with a wrapper around the current one, which may
 * be null.
 */
package com.lanlatix.frame.crash.install

/**
 * 安装全局捕获器，用于捕获未知异常
 */
class UncaughtHandlerInstaller : Installer {
    override fun install() {
        val target = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(UncaughtHandlerWrapper(target))
    }
}
