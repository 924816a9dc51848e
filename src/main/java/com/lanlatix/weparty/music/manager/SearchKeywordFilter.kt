/*
 * Predicate matching items whose title or artist contains the keywords as a case-sensitive
 * substring.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal class SearchKeywordFilter(private val keywords: String) : (MusicItem) -> Boolean {
    override fun invoke(musicItem: MusicItem): Boolean = musicItem.title.contains(keywords) || musicItem.artist.contains(keywords)
}
