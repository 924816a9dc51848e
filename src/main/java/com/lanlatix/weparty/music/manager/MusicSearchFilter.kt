/*
 * Predicate that is true when an item's title or artist contains the keywords, matched
 * case-sensitively.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

private class MusicSearchFilter(
    private val keywords: String
) : (MusicItem) -> Boolean {

    override fun invoke(item: MusicItem): Boolean {
        return item.title.contains(keywords) || item.artist.contains(keywords)
    }
}
