/*
 * Stores an item, its play state and the reason for that state. When invoked with a listener, it
 * passes all three to onPlayStateChanged, so the same object can be applied to many listeners.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import app.music.model.MusicItem

class PlayStateChangedAction(
    private val musicItem: MusicItem,
    private val state: MediaMusicPlayState,
    private val reason: MediaMusicReason
) : Function1<MusicEventListener, Unit> {
    override fun invoke(it: MusicEventListener) {
        it.onPlayStateChanged(musicItem, state, reason)
    }
}
