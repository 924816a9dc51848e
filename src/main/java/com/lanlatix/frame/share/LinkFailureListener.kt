/*
 * When short-link creation fails, resumes the waiting coroutine with Success carrying the prebuilt
 * long fallback link, not an error. Does nothing if the continuation already finished or was
 * cancelled.
 */
package com.lanlatix.frame.share

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import app.common.base.Result2
import kotlin.coroutines.resume

class LinkFailureListener(val continuation: CancellableContinuation<Result2<String>>, val fallbackLink: String) : OnFailureListener {
    override fun onFailure(it: java.lang.Exception) {
        if (!continuation.isActive) {
            return
        }
        continuation.resume(Result2.Success<String>(fallbackLink))
    }
}
