/*
 * Hands listeners.dispatch a call to onMusicPlayProgress with the playing item and its progress.
 */
package com.lanlatix.wepary.music.manager

import app.music.model.MusicItem

internal fun MusicManager.onMusicPlayProgressOnMain(
    playMusic: MusicItem,
    progress: Float
) {
    listeners.dispatch { it.onMusicPlayProgress(playMusic, progress) }
}
