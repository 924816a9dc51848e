/*
 * Function object that passes the same stored set of speaking user ids to onSpeakingUsers of each
 * listener.
 */
package com.lanlatix.frame.media

import app.media.listener.MediaAudioListener

class MediaServiceOnRemoteAudioVolume1_2(private val speakingUidSet: HashSet<Long>) : (MediaAudioListener) -> Unit {
    override fun invoke(listener: MediaAudioListener) {
        listener.onSpeakingUsers(speakingUidSet)
    }
}
