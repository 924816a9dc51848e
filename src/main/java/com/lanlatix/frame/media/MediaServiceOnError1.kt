/*
 * Wraps one RtcError in a function object that passes it to a listener's onRtcError.
 */
package com.lanlatix.frame.media

import app.media.listener.MediaAudioListener
import app.media.rtc.RtcError

class MediaServiceOnError1(private val err: RtcError) : (MediaAudioListener) -> Unit {
    override fun invoke(listener: MediaAudioListener) {
        listener.onRtcError(err)
    }
}
