/*
 * Removes the given item from myMusicList.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

private fun MusicManager.addToMyMusicAction1(musicItem: MusicItem) {
    myMusicList.removeMusic(musicItem)
}
