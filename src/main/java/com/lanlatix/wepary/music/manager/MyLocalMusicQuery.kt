/*
 * Returns myMusicList's cached list without querying.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

private fun MusicManager.queryMyLocalMusic(): List<MusicItem> {
    return myMusicList.cachedMusicList
}
