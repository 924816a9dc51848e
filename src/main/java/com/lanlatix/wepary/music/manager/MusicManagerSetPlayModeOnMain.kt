/*
 * Hands listeners.dispatch a call to onPlayModeChanged, passing lastConfigRefreshTime as its
 * argument.
 */
package com.lanlatix.wepary.music.manager

internal fun MusicManager.setPlayModeOnMain() {
    listeners.dispatch { it.onPlayModeChanged(lastConfigRefreshTime) }
}
