package com.lanlatix.weparty.music.manager

import com.lanlatix.weparty.module.music.data.MusicPlayMode

// Listeners are notified only when the mode actually changes.
private fun MusicManager.applyPlayMode(mode: MusicPlayMode) {
    if (playMode == mode) return
    // The field is set before dispatch, so listeners that read playMode see the new value.
    playMode = mode
    dispatch { it.setPlayMode(mode) }
}
