package com.lanlatix.weparty.music.manager

import app.common.base.Result2
import app.music.model.MusicItem
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.weparty.module.music.data.MusicEntrance
import com.lanlatix.weparty.module.music.data.MusicPlayMode
import com.lanlatix.weparty.module.music.data.StopMusicReason

/**
 * Listeners are registered through FrameListenerRegistry. Callers reach the implementation through
 * musicManager, typed as this interface.
 */
interface MusicPlayer : FrameListenerRegistry<MusicPlayerListener> {

    suspend fun insertMusic(item: MusicItem): Result2<Any>
    suspend fun addMusic(item: MusicItem): Result2<Any>
    fun playMusic(item: MusicItem)
    suspend fun fetchMusicList(refresh: Boolean): Result2<List<MusicItem>>
    suspend fun searchMusic(keyword: String): Result2<List<MusicItem>>
    suspend fun searchOnline(keyword: String): Result2<List<MusicItem>>
    suspend fun loadMyMusic(): Result2<List<MusicItem>>

    fun pause()
    fun resume()
    fun playNext()
    fun stopWithReason(reason: StopMusicReason)
    /**
     * Position is in milliseconds as an Int, while listeners receive progress as a Float.
     */
    fun seekTo(progressMs: Int)

    fun setPlayIndex(index: Int)
    fun clearQueue()

    fun getPlayState(): MediaMusicPlayState
    fun getPlayIndex(): Int
    fun getDuration(): Int
    fun getVolume(): Float
    fun getPlayMode(): MusicPlayMode
    /**
     * Returns null when there is no current item, so callers must handle that case.
     */
    fun getCurrentMusic(): MusicItem?
    fun getPlaylistSize(): Int
    /**
     * The entrance may be null, so implementations must accept a missing entrance.
     */
    fun canEnterFrom(entrance: MusicEntrance?): Boolean
}
