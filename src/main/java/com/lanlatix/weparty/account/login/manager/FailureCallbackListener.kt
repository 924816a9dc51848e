package com.lanlatix.weparty.account.login.manager

import app.common.base.DownloadError as AppHolder
import app.common.base.Result2
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.S55s55s5_2
import kotlin.coroutines.resume

/**
 * 回调失败监听
 */
class FailureCallbackListener(
    val continuation: S55s55s5_2<Result2<*>>
) : OnFailureListener {
    
    /**
     * Resumes only when continuation.sss55SSsS5() is true. A continuation resumed twice throws
     * IllegalStateException.
     */
    override fun onFailure(e: Exception) {
        if (continuation.sss55SSsS5()) {
            // An exception without a localized message yields an empty message string.
            continuation.resume(Result2.Failed(AppHolder(e.localizedMessage ?: "")))
        }
    }
}
