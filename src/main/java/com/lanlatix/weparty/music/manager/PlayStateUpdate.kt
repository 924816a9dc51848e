/*
 * Captures a music item with its play state and reason, and passes all three unchanged to a
 * listener's onPlayStateChanged when invoked.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason

internal class PlayStateUpdate(private val musicItem: MusicItem, private val state: MediaMusicPlayState, private val reason: MediaMusicReason) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) = listener.onPlayStateChanged(musicItem, state, reason)
}
