/*
 * Delivers the held copyList to a listener through onSongListUpdated when invoked.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal class MyMusicListUpdate(private val copyList: List<MusicItem>) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) = listener.onSongListUpdated(copyList)
}
