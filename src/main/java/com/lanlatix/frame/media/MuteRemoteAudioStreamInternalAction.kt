/*
 * Passes one remote uid's mute flag to the engine and returns its result, or null when there is no
 * engine.
 */
package com.lanlatix.frame.media

internal suspend fun MediaService.muteRemoteAudioStreamInternalAction(uid: Long, mute: Boolean): Int? {
    return rtcEngine?.muteRemoteStream(uid.toInt(), mute)
}
