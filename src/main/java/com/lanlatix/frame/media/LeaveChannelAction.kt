/*
 * Leaves the current channel on the local side. It posts a LEAVE start stat event when a channel
 * name is set, records the name in leavingChannel, and resets the publish, subscribe, speaking,
 * uid and membership state. It always returns success.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.stat.MediaChannelStatEvent
import common.Outcome

internal suspend fun MediaService.leaveChannelAction(): Outcome.Success<Any> {

    logInfo("leaveChannel", null, true)
    if (!channelName.isNullOrEmpty()) {
        MediaChannelStatEvent(MediaChannelStatEvent.Action.LEAVE)
            .also {
                it.channel.value = channelName
                it.step.value = MediaChannelStatEvent.STEP.START
            }
            .post()
    }

    // This is set before channelName is nulled below, so joinChannelAction can recognise a rejoin
    // of this same channel.
    leavingChannel = channelName
    rtcEngine?.disableLastmileProbeTest()
    rtcEngine?.setRecordingAudioFrameParameters(null)
    autoPublish = false
    autoSubscribe = false
    speaking = false

    remoteUids.clear()
    ghostMicManager.reset()
    channelName = null
    selfUid = 0L
    isJoined = false
    channelUids.clear()
    return Outcome.Success(Any())
}
