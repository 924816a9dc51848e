package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

/**
 * Stores the inserted items and deletes the removed ones from local storage.
 */
internal suspend fun MusicManager.syncMyMusicToLocal(insertMusicList: ArrayList<MusicItem>, deleteMusicList: ArrayList<MusicItem>) {
    getLocalService().insertAllMusic(insertMusicList)
    deleteMusicList.forEach { getLocalService().deleteMusic(it) }
}
