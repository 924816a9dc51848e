/*
 * Callbacks that listeners registered with a MusicPlayer receive: list updates, play state changes
 * with their reason, play mode changes, playlist clearing, and progress for the current item.
 */
package com.lanlatix.weparty.music.manager

import app.music.model.MusicItem
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.weparty.module.music.data.MusicPlayMode

interface MusicPlayerListener : FrameState {

    fun onQueueUpdated(queue: List<MusicItem>)
    fun onPlayListUpdated(list: List<MusicItem>)
    fun onSongListUpdated(list: List<MusicItem>)
    fun onMyMusicUpdated(list: List<MusicItem>)

    fun onPlayStateChanged(
        music: MusicItem,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    )

    fun setPlayMode(mode: MusicPlayMode)
    fun onPlaylistCleared()
    fun onPlayProgress(music: MusicItem, progressMs: Float)
}
