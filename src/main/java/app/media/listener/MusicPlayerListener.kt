package app.media.listener

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState

/**
 * Callbacks for music playback: per-source play state and volume, plus system audio sharing state.
 */
interface MusicPlayerListener {

    /**
     * 播放状态回调
     * @param source 音频源
     * @param state 播放状态
     * @param reason 播放结束及错误原因
     */
    fun onPlayStateChanged(source: String, state: MediaMusicPlayState, reason: MediaMusicReason)

    /**
     * 系统音频播放状态回调
     * @param state 播放状态
     */
    fun onShareAudioStateChanged(state: MediaShareSystemAudioState)

    /**
     * 播放音量变化回调
     * @param source 音频源
     * @param volume 音量大小
     */
    fun onVolumeChanged(source: String, volume: Float)
}
