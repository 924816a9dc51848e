/*
 * Accepts a MusicItem when its title or artist contains the keywords string; Kotlin's contains
 * here is case-sensitive.
 */
package com.lanlatix.wepary.music.manager

import app.music.model.MusicItem

class MyMusicKeywordFilter(private val keywords: String) : Function1<MusicItem, Boolean> {
    override fun invoke(it: MusicItem): Boolean {
        return it.title.contains(keywords) || it.artist.contains(keywords)
    }
}
