/*
 * Deletes one music item from local storage through the local service.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal suspend fun MusicManager.removeMusicFromLocal(music: MusicItem) {
    getLocalService().deleteMusic(music)
}
