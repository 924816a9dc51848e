/*
 * Fixes isRunOnMainThread and isWaitFinish to true; subclasses cannot override either.
 */
package com.lanlatix.weparty

import startup.StartUpTask

abstract class MainThreadStartUpTask : StartUpTask() {
    private val runOnMainThread = true

    final override fun isRunOnMainThread() = runOnMainThread

    final override fun isWaitFinish() = true
}
