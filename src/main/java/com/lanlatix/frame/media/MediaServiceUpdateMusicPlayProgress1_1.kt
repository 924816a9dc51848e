/*
 * Function object that forwards a file path and progress value to the listener's onVolumeChanged
 * callback.
 */
package com.lanlatix.frame.media

import app.media.listener.MusicPlayerListener

class MediaServiceUpdateMusicPlayProgress1_1(private val filePath: String, private val progress : Float) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) {
        listener.onVolumeChanged(filePath, progress)
    }
}
