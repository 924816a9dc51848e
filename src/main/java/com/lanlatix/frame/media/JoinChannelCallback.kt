/*
 * Connects join-channel events to a suspended caller. Success resumes with Result2.Success. An
 * error for the current channel clears channelName and selfUid, then resumes with a
 * JoinChannelError. Both paths cancel the pending join timeout on m.handler. The resumed flag and
 * the isActive check stop the continuation from being resumed twice.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.constant.JoinChannelError
import app.common.base.Result2
import kotlinx.coroutines.CancellableContinuation
import app.media.rtc.RtcChannelInfo
import kotlin.coroutines.resume

internal class JoinChannelCallback(private val m: MediaService, private val uid: Long, private val continuation: CancellableContinuation<Result2<Any>>) : MediaStateListener {

    private var resumed = false

    override fun onStateChanged() {
        m.handler.removeCallbacks(m.joinChannelTimeout.value)
        if (m.autoSubscribe) {
            // Uses the uid given at construction, and an empty name if channelName is null.
            m.ghostMicManager.onStatsReport(RtcChannelInfo(m.getRtcType(), m.channelName ?: "", uid))
        }
        if (continuation.isActive && !resumed) {
            resumed = true
            continuation.resume(Result2.Success(Any()))
        }
    }

    override fun onError(channel: String?, errCode: String) {
        // Errors for other channels are ignored and leave the timeout pending.
        if (m.channelName != channel) return
        m.handler.removeCallbacks(m.joinChannelTimeout.value)
        if (m.channelName == channel) {
            m.channelName = null
            m.selfUid = 0L
        }
        if (continuation.isActive && !resumed) {
            resumed = true
            continuation.resume(Result2.Failed(JoinChannelError(errCode)))
        }
    }
}
