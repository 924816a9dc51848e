/*
 * Drops the item from myMusicList; nothing in this function tells any listener about the change.
 */
package com.lanlatix.wepary.music.manager

import app.music.model.MusicItem

internal fun MusicManager.removeFromMyMusicOnMain(item: MusicItem) {
    myMusicList.remove(item)
}
