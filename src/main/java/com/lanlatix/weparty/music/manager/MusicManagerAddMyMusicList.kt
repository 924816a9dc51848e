/*
 * Appends items to myMusicList, then re-adds every entry's audioId to myMusicIds.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal fun MusicManager.addMyMusicList(list: List<MusicItem>) {
    myMusicList.addAll(list)
    myMusicList.forEach {
        myMusicIds.add(it.audioId)
    }
}
