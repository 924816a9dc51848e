/*
 * Empties myMusicList and myMusicIds together so the two stay in step.
 */
package com.lanlatix.weparty.music.manager

internal fun MusicManager.clearMyMusicList() {
    myMusicList.clear()
    myMusicIds.clear()
}
