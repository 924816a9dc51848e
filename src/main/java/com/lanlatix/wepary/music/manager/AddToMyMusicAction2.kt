/*
 * Adds the given item to myMusicList.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

private fun MusicManager.addToMyMusicAction2(musicItem: MusicItem) {
    myMusicList.addMusic(musicItem)
}
