/*
 * Delivers the held copyList to a listener through onPlayListUpdated, once for each listener
 * invoked with it.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal class LocalMusicListUpdate(private val copyList: List<MusicItem>) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) = listener.onPlayListUpdated(copyList)
}
