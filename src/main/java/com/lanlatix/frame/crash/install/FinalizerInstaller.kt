/*
 * Queues the Finalizer priority change on the shared pool; install returns without waiting.
 */
package com.lanlatix.frame.crash.install

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

/**
 * 提升 Finalizer 优先级
 */
class FinalizerInstaller : Installer {
    override fun install() {
        Dispatcher.getThreadPoolExecutor().execute(FinalizerPriorityRunnable(this))
    }
}
