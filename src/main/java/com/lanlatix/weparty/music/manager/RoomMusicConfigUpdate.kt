/*
 * Stateless singleton that calls onPlaylistCleared on each listener it is given.
 */
package com.lanlatix.weparty.music.manager

internal object RoomMusicConfigUpdate : (MusicPlayerListener) -> Unit {
    override fun invoke(listener: MusicPlayerListener) = listener.onPlaylistCleared()
}
