/*
 * Delivers the item and its progress value to a listener through onPlayProgress when invoked.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal class PlayProgressUpdate(private val playMusic: MusicItem, private val progress: Float) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) = listener.onPlayProgress(playMusic, progress)
}
