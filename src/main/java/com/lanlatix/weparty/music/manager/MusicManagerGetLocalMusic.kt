/*
 * Returns local music, reloading from the local service when refresh is set or the cache is empty,
 * and otherwise reusing localMusicList. Reloaded items whose files no longer exist are dropped,
 * and listeners are notified on every success path.
 */
package com.lanlatix.weparty.music.manager

import com.lanlatix.frame.util.FileUtils2
import app.common.base.Result2
import app.music.model.MusicItem

suspend fun MusicManager.getLocalMusic(refresh: Boolean): Result2<List<MusicItem>> {
    if (refresh || localMusicList.isEmpty()) {
        val result = getLocalService().loadLocalMusic()
        // A failed load returns early and leaves the previous cache untouched.
        if (result is Result2.Failed) {
            return result
        } else {
            val data = (result as Result2.Success<List<MusicItem>>).data
            localMusicList.clear()
            // Reuse the already cached instance for each audio id
            localMusicList.addAll(data.asSequence().filter { FileUtils2.fileExists(it.path) }.map { music ->
                musicById.getOrPut(music.audioId) { music }
            }.toList())
            notifyLocalMusicChanged()
        }
    } else {
        notifyLocalMusicChanged()
    }
    return Result2.Success(copyMusicList(localMusicList))
}
