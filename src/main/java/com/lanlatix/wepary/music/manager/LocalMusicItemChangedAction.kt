/*
 * Holds a list of MusicItem and, when invoked with a listener, passes that list to its
 * onLocalMusicItemChanged.
 */
package com.lanlatix.wepary.music.manager

import app.music.model.MusicItem

class LocalMusicItemChangedAction(private val list: List<MusicItem>) : Function1<MusicEventListener, Unit> {
    override fun invoke(it: MusicEventListener) {
        it.onLocalMusicItemChanged(list)
    }
}
