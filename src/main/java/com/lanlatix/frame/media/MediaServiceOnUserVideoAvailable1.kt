/*
 * Function object holding a user id and an availability flag, applied per MediaAudioListener.
 */
package com.lanlatix.frame.media

import app.media.listener.MediaAudioListener

class MediaServiceOnUserVideoAvailable1(private val userId: String, private val available: Boolean) : (MediaAudioListener) -> Unit {
    override fun invoke(listener: MediaAudioListener) {

    }
}
