/*
 * Turns one module's install outcome into a coroutine result: onComplete resumes with true,
 * onError with false, and progress is ignored.
 */
package com.lanlatix.frame.aab

import app.download.callback.DownloadListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ModuleInstallWaiter(private val continuation: CancellableContinuation<Boolean>, private val module: BaseDynamicModule<*>) : DownloadListener {
    override fun onComplete() {
        // isActive keeps a cancelled or already resumed continuation from being resumed; the
        // waiter then leaves the module's listeners so it acts once.
        if (continuation.isActive) continuation.resume(true)
        module.listeners.remove(this)
    }

    override fun onProgress(progressBytes: Long, totalBytes: Long) {}

    override fun onError(errorCode: Int) {
        if (continuation.isActive) continuation.resume(false)
        module.listeners.remove(this)
    }
}
