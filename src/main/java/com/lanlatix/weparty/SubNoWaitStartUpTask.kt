/*
 * Fixes both isRunOnMainThread and isWaitFinish to false, final for subclasses.
 */
package com.lanlatix.weparty

import startup.StartUpTask

// 子线程不等待的启动任务
abstract class SubNoWaitStartUpTask : StartUpTask() {

    final override fun isRunOnMainThread() = false

    final override fun isWaitFinish() = false
}
