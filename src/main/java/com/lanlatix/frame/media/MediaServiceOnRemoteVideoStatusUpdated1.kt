/*
 * Function object holding a user id, stream type, reason code and extra Bundle, applied to a
 * MediaAudioListener.
 */
package com.lanlatix.frame.media

import android.os.Bundle
import app.media.listener.MediaAudioListener

class MediaServiceOnRemoteVideoStatusUpdated1(private val userId: String, private val streamType: Int, private val reason: Int, private val extraInfo: Bundle) : (MediaAudioListener) -> Unit {
    override fun invoke(listener: MediaAudioListener) {

    }
}
