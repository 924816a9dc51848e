/*
 * Function object holding one stream type, applied to a MediaAudioListener.
 */
package com.lanlatix.frame.media

import app.media.listener.MediaAudioListener

class MediaServiceOnSendFirstLocalVideoFrame1(private val streamType: Int) : (MediaAudioListener) -> Unit {
    override fun invoke(listener: MediaAudioListener) {

    }
}
