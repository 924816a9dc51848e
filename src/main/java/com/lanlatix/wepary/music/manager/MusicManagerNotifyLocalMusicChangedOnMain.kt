/*
 * Hands listeners.dispatch a call to onLocalMusicChanged carrying the given list.
 */
package com.lanlatix.wepary.music.manager

import app.music.model.MusicItem

internal fun MusicManager.notifyLocalMusicChangedOnMain(copyList: List<MusicItem>) {
    listeners.dispatch { it.onLocalMusicChanged(copyList) }
}
