/*
 * Delivers the held list to a listener through onQueueUpdated when invoked.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal class MyMusicItemUpdate(private val list: List<MusicItem>) : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) = listener.onQueueUpdated(list)
}
