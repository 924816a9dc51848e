/*
 * Joins a media channel as a suspending call. Empty channel names or tokens fail at once;
 * otherwise the service's publish and subscribe flags are set, a join timeout may be scheduled,
 * and the coroutine suspends. The JoinChannelCallback built here holds the continuation.
 * channelName, selfUid and channelEventListener are written inside the suspend block before
 * rtcEngine.joinChannel runs, so the listener is already in place for the engine's result.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.constant.MediaChannelNameNull
import com.lanlatix.frame.media.constant.MediaTokenNull
import com.lanlatix.frame.media.data.RtcType
import common.AppHolder
import common.Outcome
import kotlinx.coroutines.suspendCancellableCoroutine

// "weparty" once the app holder is set, empty before that.
private fun appFlavor(): String = if (AppHolder.app != null) "weparty" else ""

internal suspend fun MediaService.joinChannelAction(
    channelName: String,
    token: String,
    needAudioFrameCallBack: Boolean,
    enableGhostCheck: Boolean,
    uid: Long,
    callback: MediaStateListener?
): Outcome<Any> {
    if (channelName.isEmpty()) {
        return Outcome.Failed(MediaChannelNameNull())
    }

    if (token.isEmpty()) {
        return Outcome.Failed(MediaTokenNull())
    }

    // Joining the channel that leaveChannelAction last recorded in leavingChannel clears that
    // marker.
    if (channelName == leavingChannel) {
        leavingChannel = null
    }

    autoPublish = needAudioFrameCallBack
    // Only T_RTC and AGORA_RTC engines take enableGhostCheck; every other engine type gets
    // autoSubscribe false.
    autoSubscribe = if (rtcType == RtcType.T_RTC || rtcType == RtcType.AGORA_RTC) {
        enableGhostCheck
    } else {
        false
    }

    val needTimer = appFlavor() == "yoki" || appFlavor() == "lama" || rtcType != RtcType.T_RTC

    if (needTimer) {
        // Any pending timeout is removed first, so a repeated join restarts the 10000 ms window
        // rather than leaving an earlier one queued.
        Dispatcher.removeCallbacks(handler, joinChannelTimeout)
        Dispatcher.postOrRun(handler, joinChannelTimeout, 10000L)
    }

    return suspendCancellableCoroutine { cont ->
        this.channelName = channelName
        selfUid = uid
        // JoinChannelCallback holds the continuation; a caller-supplied listener is told as well.
        val joinCallback = JoinChannelCallback(this, uid, cont)
        channelEventListener = if (callback == null) joinCallback else object : MediaStateListener {
            override fun onStateChanged() {
                joinCallback.onStateChanged()
                callback.onStateChanged()
            }

            override fun onError(busErrorCode: String?, msg: String) {
                joinCallback.onError(busErrorCode, msg)
                callback.onError(busErrorCode, msg)
            }
        }

        if (needAudioFrameCallBack) {
            rtcEngine?.setRecordingAudioFrameParameters(AudioFrameDispatcher(this))
        }

        // A missing engine yields -1, the same as a failed join.
        val result = rtcEngine?.joinChannel(uid, token, channelName) ?: -1

        // Only for AGORA_RTC is a negative return code reported at once through the listener, with
        // channelName as the first argument and the code as the message; for example, a missing
        // engine sends "-1".
        if (rtcType == RtcType.AGORA_RTC) {
            if (result < 0) {
                channelEventListener?.onError(channelName, result.toString())
            }
        }
    }
}
