/*
 * Mutes or unmutes one remote uid, first recording the request in manuallyMutedUids and then
 * applying it through muteRemoteAudioStreamInternal.
 */
package com.lanlatix.frame.media

internal suspend fun MediaService.muteRemoteAudioStreamsAction(uid: Long, mute: Boolean) {
    logInfo("muteRemoteAudioStreams, uid:$uid, mute:$mute", null, true)
    if (mute) {
        manuallyMutedUids.add(uid)
    } else {
        manuallyMutedUids.remove(uid)
    }

    muteRemoteAudioStreamInternal(uid, mute)
}
