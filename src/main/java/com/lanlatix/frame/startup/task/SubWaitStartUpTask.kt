/*
 * The task goes to the pool and counts toward the latch; if parked, it runs inline on the draining
 * thread.
 */
package com.lanlatix.frame.startup.task

import app.async.LatchedTask

/**
 * 子线程且会等待
 */
abstract class SubWaitStartUpTask : LatchedTask() {
    final override fun isSatisfied(): Boolean {
        return false
    }

    final override fun shouldRetry(): Boolean {
        // 需要等待
        return true
    }
}
