/*
 * Suspending query that returns all music items from the manager's local service through
 * getAllMusic, one call per invocation.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem
import kotlinx.coroutines.CoroutineScope

internal class LocalMusicQuery(private val manager: MusicManager) : suspend (CoroutineScope) -> List<MusicItem> {
    override suspend operator fun invoke(scope: CoroutineScope) = manager.getLocalService().getAllMusic()
}
