/*
 * Fills and returns the local music list. It queries storage only on refresh or when the cache is
 * empty, then keeps items whose files still exist. These share instances through myMusicIds, then
 * pass through playModes and localService.
 */
package com.lanlatix.wepary.music.manager

import app.common.base.Result2 as Rlt
import com.lanlatix.frame.util.FileUtil
import com.lanlatix.weparty.music.data.MusicItem

private suspend fun MusicManager.getLocalMusicBlock(refresh: Boolean): Rlt<List<MusicItem>> {
    // An empty query result leaves the cache empty, so the next call queries again.
    if (refresh || localMusicList.isEmpty()) {
        val result = myMusicList.queryLocalMusic()
        // Returns before clear(), so a failed query keeps the old cache.
        if (result is Rlt.Failed) {
            return result
        }

        localMusicList.clear()

        val musicList = (result as Rlt.Success<List<MusicItem>>).data.asSequence()
            .filter { musicItem ->
                FileUtil.isFileExist(musicItem.path)
            }.map { musicItem ->
                // 已缓存的同一首音乐直接复用，否则加入缓存
                val musicId = musicItem.musicId
                // When an id is already in myMusicIds, the cached instance replaces the queried
                // one.
                myMusicIds[musicId]?.let { return@map it }
                myMusicIds.put(musicId, musicItem)
                musicItem
            }.toList()
        localMusicList.addAll(musicList)
    }

    playModes()

    // With refresh false and a non-empty cache, this is the earlier list.
    val currentMusicList = localMusicList
    val showIds = localService(currentMusicList)

    return Rlt.Success(showIds)
}
