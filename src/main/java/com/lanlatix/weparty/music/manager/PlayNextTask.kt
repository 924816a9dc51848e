/*
 * Chooses and starts the next track from the manager's myMusicList by playMode: CYCLE replays the
 * given item, ORDER steps forward with wraparound, and RANDOM picks any index. Playback goes
 * through manager.playMusic, and an empty list or any other mode starts nothing.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.random.nextInt

internal class PlayNextTask(private val manager: MusicManager, private val currItem: MusicItem?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val myMusicList = manager.myMusicList
        val count = myMusicList.size
        if (count == 0) return
        when (manager.playMode) {
            MusicPlayMode.CYCLE -> {
                val current = currItem ?: return
                manager.playMusic(current)
            }
            MusicPlayMode.ORDER -> {
                val index = myMusicList.indexOf(currItem)
                // A null or absent currItem gives index -1, so play starts at item 0; with 3 items
                // and the current one at index 2, (2+1)%3 wraps to 0.
                val next = manager.myMusicList[(index + 1) % count]
                // Items without a path are skipped by moving on to the one after them.
                if (next.path.isEmpty()) {
                    // When no item has a path there is nothing to move on to.
                    if (myMusicList.all { it.path.isEmpty() }) return
                    manager.launch { PlayNextTask(manager, next).invoke(this) }
                } else {
                    manager.playMusic(next)
                }
            }
            MusicPlayMode.RANDOM -> {
                // Any index from 0 to count-1, so the current item can be picked again.
                val index = Random.nextInt(0 until count)
                val next = manager.myMusicList[index]
                manager.playMusic(next)
            }
            else -> {}
        }
    }
}
