/*
 * Function object that reports a file's play state change; service.musicPlayState is read at each
 * invoke, so listeners see its current value.
 */
package com.lanlatix.frame.media

import app.media.listener.MusicPlayerListener
import com.lanlatix.frame.media.data.MediaMusicReason

class MediaServiceSwitchMusicPlayState1_1(private val filePath: String, private val service: MediaService, private val reason: MediaMusicReason) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) {
        listener.onPlayStateChanged(filePath, service.musicPlayState, reason)
    }
}
