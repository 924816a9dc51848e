/*
 * Both flags are true, so the dispatcher runs this task synchronously on the main thread and
 * counts it in the latch.
 */
package com.lanlatix.frame.startup.task

import app.async.LatchedTask

/**
 * 在主线程执行且需要等待的启动任务
 */
abstract class MainThreadStartUpTask : LatchedTask() {

    private val runsOnMainThread: Boolean = true

    final override fun isSatisfied(): Boolean {
        // 是否在主线程执行
        return runsOnMainThread
    }

    final override fun shouldRetry(): Boolean {
        // 需要等待
        return true
    }
}
