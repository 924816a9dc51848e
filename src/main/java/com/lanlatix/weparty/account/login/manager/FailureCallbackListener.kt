package com.lanlatix.weparty.account.login.manager

import app.common.base.DownloadError
import app.common.base.Result2
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 回调失败监听
 */
class FailureCallbackListener(
    val continuation: CancellableContinuation<Result2<*>>
) : OnFailureListener {
    
    /**
     * Resumes only when continuation.isActive is true. A continuation resumed twice throws
     * IllegalStateException.
     */
    override fun onFailure(e: Exception) {
        if (continuation.isActive) {
            // An exception without a localized message yields an empty message string.
            continuation.resume(Result2.Failed(DownloadError(e.localizedMessage ?: "")))
        }
    }
}
