/*
 * Fixes isRunOnMainThread to false and isWaitFinish to true, final for subclasses.
 */
package com.lanlatix.weparty

import startup.StartUpTask

// 子线程等待的启动任务
abstract class SubWaitStartUpTask : StartUpTask() {

    final override fun isRunOnMainThread() = false

    final override fun isWaitFinish() = true
}
