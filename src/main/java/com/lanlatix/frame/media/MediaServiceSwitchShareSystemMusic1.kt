/*
 * Function object that passes one captured system audio sharing state to each
 * MusicPlayerListener's onShareAudioStateChanged.
 */
package com.lanlatix.frame.media

import app.media.listener.MusicPlayerListener
import com.lanlatix.frame.media.data.MediaShareSystemAudioState

class MediaServiceSwitchShareSystemMusic1(private val state: MediaShareSystemAudioState) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) {
        listener.onShareAudioStateChanged(state)
    }
}
