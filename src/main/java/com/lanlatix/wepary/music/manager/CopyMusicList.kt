/*
 * Returns a new ArrayList with the same items, so callers can change it without changing the
 * input.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

private fun copyMusicList(list: List<MusicItem>): ArrayList<MusicItem> {
    val musicList = ArrayList<MusicItem>()
    // Copies references only; the MusicItem objects are shared with the source list.
    musicList.addAll(list)
    return musicList
}
