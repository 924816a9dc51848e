/*
 * Declares the music operations offered to the rest of the app. Suspend calls load, search, add or
 * remove items and report the outcome as Result2. Non-suspending methods issue playback commands
 * or read the current state. As a FrameListenerRegistry, it also lets callers register
 * MusicPlayerListener objects to receive the resulting updates. The shared instance is the lazily
 * created musicManager.
 */
package com.lanlatix.weparty.music.manager

import app.common.base.Result2
import app.music.model.MusicItem
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.data.StopMusicReason

interface MusicPlayer : FrameListenerRegistry<MusicPlayerListener> {

    suspend fun addToMyMusic(item: MusicItem): Result2<Any>
    suspend fun removeFromMyMusic(item: MusicItem): Result2<Any>
    fun playMusic(item: MusicItem)
    suspend fun getLocalMusic(refresh: Boolean): Result2<List<MusicItem>>
    suspend fun searchMyMusic(keyword: String): Result2<List<MusicItem>>
    suspend fun searchLocalMusic(keyword: String): Result2<List<MusicItem>>
    suspend fun getMyMusic(): Result2<List<MusicItem>>

    fun pause()
    fun resume()
    fun switchPlayMode()
    fun stopWithReason(reason: StopMusicReason)
    fun seekTo(progressMs: Int)

    fun setVolume(volume: Int)
    fun checkRoomMusicConfig()

    fun getPlayState(): MediaMusicPlayState
    fun getPlayPosition(): Int
    fun getDuration(): Int
    fun getVolume(): Int
    fun getPlayMode(): MusicPlayMode
    fun getCurrentMusic(): MusicItem?
    fun getPlayProgress(): Float
    fun canEnterFrom(entrance: MusicEntrance?): Boolean
}
