package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

/**
 * The delete list is passed to an update call, not a delete call.
 */
internal suspend fun MusicManager.syncMyMusicToLocal(insertMusicList: ArrayList<MusicItem>, deleteMusicList: ArrayList<MusicItem>) {
    getLocalService().insertAllMusic(insertMusicList)
    getLocalService().updateAllMusic(deleteMusicList)
}
