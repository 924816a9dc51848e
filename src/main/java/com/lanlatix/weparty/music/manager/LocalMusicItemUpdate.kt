/*
 * Delivers the held list to a listener through onMyMusicUpdated when invoked.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal class LocalMusicItemUpdate(private val list: List<MusicItem>) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) = listener.onMyMusicUpdated(list)
}
