/*
 * Suspending task that passes the given item to the manager's local service through its
 * updateMusic call.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem
import kotlinx.coroutines.CoroutineScope

internal class RemoveFromMyMusicTask(private val manager: MusicManager, private val item: MusicItem) {
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.getLocalService().updateMusic(item)
    }
}
