/*
 * Inserts one music item into local storage through the local service.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal suspend fun MusicManager.addMusicToLocal(music: MusicItem) {
    getLocalService().insertMusic(music)
}
