/*
 * Maps a MusicItem to the shared instance for its musicId and marks new ones as "my music".
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

private class MyMusicItemMapper(private val manager: MusicManager) : (MusicItem) -> MusicItem {
    override fun invoke(musicItem: MusicItem): MusicItem {
        // 已缓存的同一首音乐直接复用，否则加入缓存并标记
        val musicId = musicItem.musicId
        // A cached instance is returned without setting isMyMusic.
        manager.myMusicIds[musicId]?.let { return it }
        manager.myMusicIds.put(musicId, musicItem)
        musicItem.isMyMusic = true
        return musicItem
    }
}
