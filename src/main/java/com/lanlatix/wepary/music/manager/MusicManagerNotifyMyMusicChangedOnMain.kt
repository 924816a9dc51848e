/*
 * Hands listeners.dispatch a call to onMyMusicChanged carrying the given list.
 */
package com.lanlatix.wepary.music.manager

import app.music.model.MusicItem

internal fun MusicManager.notifyMyMusicChangedOnMain(copyList: List<MusicItem>) {
    listeners.dispatch { it.onMyMusicChanged(copyList) }
}
