/*
 * Both flags are false, so the task goes to the pool, is left out of the latch count and, if
 * parked, moves to subTaskQueue.
 */
package com.lanlatix.frame.startup.task

import app.async.LatchedTask

/**
 * 子线程且不等待
 */
abstract class SubNoWaitStartUpTask : LatchedTask() {
    final override fun isSatisfied(): Boolean {
        return false
    }

    final override fun shouldRetry(): Boolean {
        // 不阻塞等待
        return false
    }
}
