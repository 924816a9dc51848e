/*
 * Completes a waiting coroutine with a failed result when a download reports an error, wrapping
 * the DownloadError in Result2.Failed.
 */
package com.lanlatix.weparty.emotion.manager

import kotlinx.coroutines.CancellableContinuation
import app.common.base.DownloadError
import app.common.base.Result2
import kotlin.coroutines.resume

internal class DownloadEmotionFailureCallback(
    private val continuation: CancellableContinuation<Result2<String>>,
) : Function1<DownloadError, Unit> {

    override fun invoke(it: DownloadError) {
        // If the continuation is already cancelled or resumed, a late or repeated callback does
        // nothing.
        if (continuation.isActive) {
            continuation.resume(Result2.Failed(it))
        }
    }
}
