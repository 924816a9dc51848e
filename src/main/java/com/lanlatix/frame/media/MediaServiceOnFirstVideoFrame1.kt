/*
 * Function object that holds a user id, stream type, width and height and is applied per
 * MediaAudioListener.
 */
package com.lanlatix.frame.media

import app.media.listener.MediaAudioListener

class MediaServiceOnFirstVideoFrame1(private val userId: String, private val streamType: Int, private val width: Int, private val height: Int) : (MediaAudioListener) -> Unit {
    override fun invoke(listener: MediaAudioListener) {

    }
}
