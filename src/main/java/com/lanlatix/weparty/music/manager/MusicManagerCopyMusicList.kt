/*
 * Returns a shallow ArrayList copy, so the items themselves are shared with the source.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem

internal fun copyMusicList(list: List<MusicItem>) = ArrayList(list)
