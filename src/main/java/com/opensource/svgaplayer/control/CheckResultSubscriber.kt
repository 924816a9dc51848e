package com.opensource.svgaplayer.control

import svga.concurrent.DataFetchContinuation
import svga.concurrent.DataFetchFuture

/**
 * Ends a memory check: clears the running flag and, if another check was asked for meanwhile,
 * schedules it.
 */
class CheckResultSubscriber : DataFetchContinuation<Unit, Unit> {
    override fun then(task: DataFetchFuture<Unit>) {
        MemoryChecker.checking = false
        if (MemoryChecker.checkPending) {
            MemoryChecker.CheckScheduler.tryToCheckMemory()
        }
    }
}
