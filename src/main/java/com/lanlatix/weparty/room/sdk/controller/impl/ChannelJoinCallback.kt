/*
 * Bridges RoomEventListener callbacks to a suspended coroutine, resuming it once: onEvent resumes
 * with Failed carrying the error, and onFailure resumes with Success.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.DownloadError
import app.common.base.Result2
import app.room.core.RoomEventListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ChannelJoinCallback(private val continuation: CancellableContinuation<Result2<Any>>) :
    RoomEventListener {
    /**
     * Set before resuming so later callbacks are ignored, because resuming a continuation twice
     * throws IllegalStateException.
     */
    private var resumed: Boolean = false

    override fun onEvent(channel: String, error: DownloadError) {
        if (continuation.isActive && !resumed) {
            resumed = true
            continuation.resume(Result2.Failed(error))
        }
    }

    override fun onFailure(channel: String) {
        if (continuation.isActive && !resumed) {
            resumed = true
            continuation.resume(Result2.Success(Any()))
        }
    }

}
