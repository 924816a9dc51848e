package com.lanlatix.weparty.call.manager

import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.MediaStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Joins a call's voice channel (publishing and hearing audio) and waits for the engine's answer:
 * Success once the channel is joined, Failed when the engine refuses the join.
 */
internal suspend fun MediaService.joinCallChannel(channel: String, token: String, uid: Long): Result2<Any> {
    return suspendCancellableCoroutine { continuation ->
        val listener = object : MediaStateListener {
            override fun onStateChanged() {
                if (continuation.isActive) continuation.resume(Result2.Success(Any()))
            }

            override fun onError(busErrorCode: String?, msg: String) {
                if (continuation.isActive) continuation.resume(Result2.Failed(DownloadError(msg)))
            }
        }
        launch { joinChannel(channel, token, uid, true, true, listener) }
    }
}
