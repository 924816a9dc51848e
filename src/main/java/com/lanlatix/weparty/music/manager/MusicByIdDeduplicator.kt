package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

/**
 * Maps each item to one shared instance per audioId, so later duplicates resolve to whichever item
 * was seen first.
 */
internal class MusicByIdDeduplicator(private val manager: MusicManager) : (MusicItem) -> MusicItem {
    // Reuses the cached instance for this id; unseen items are cached and flagged as my music.
    override fun invoke(item: MusicItem): MusicItem {
        val id = item.audioId
        val cached = manager.musicMap[id]
        if (cached == null) {
            // Only the first item seen for an id is stored and flagged; a duplicate is dropped and
            // its own flags stay unchanged.
            manager.musicMap[id] = item
            item.isMyMusic = true
            return item
        }
        return cached
    }
}
