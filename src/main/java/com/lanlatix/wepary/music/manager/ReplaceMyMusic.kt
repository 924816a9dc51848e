/*
 * Updates myMusicList with two lists.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

private fun MusicManager.replaceMyMusic(
    insertMusicList: ArrayList<MusicItem>,
    deleteMusicList: ArrayList<MusicItem>
) {
    // Applies the replacement list first, then runs the deletions.
    myMusicList.replaceMusicList(insertMusicList)
    myMusicList.deleteMusics(deleteMusicList)
}
