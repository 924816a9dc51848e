/*
 * Completes a waiting coroutine with Result2.Success carrying the string the download passes in.
 */
package com.lanlatix.weparty.emotion.manager

import kotlinx.coroutines.CancellableContinuation
import app.common.base.Result2
import kotlin.coroutines.resume

internal class DownloadEmotionSuccessCallback(
    private val continuation: CancellableContinuation<Result2<String>>,
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        // If the continuation is already cancelled or resumed, a later call does nothing.
        if (continuation.isActive) {
            continuation.resume(Result2.Success(it))
        }
    }
}
