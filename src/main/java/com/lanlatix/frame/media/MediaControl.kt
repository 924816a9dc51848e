package com.lanlatix.frame.media

import app.media.listener.MusicPlayerListener
import com.lanlatix.frame.media.data.MediaMusicPlayState

/**
 * 音乐播放相关
 */
interface MediaControl {
    /**
     * 播放状态
     */
    val playState: MediaMusicPlayState

    /**
     * 获取当前播放位置
     */
    val position: Int

    /**
     * 播放的歌曲
     * @param filePath 文件路径
     * @param loop 是否循环播放
     * @param autoStart 是否直接播放
     * @param startPos 开始播放位置
     */
    fun playFile(filePath: String, loop: Boolean, autoStart: Boolean, startPos: Int)

    /**
     * 停止
     */
    fun stop()

    /**
     * 暂停
     */
    fun pause()

    /**
     * 恢复播放
     */
    fun resume()

    /**
     * seek
     */
    fun seekTo(position: Int)

    /**
     * 音乐音量设置
     */
    var volume: Int

    /**
     * 设置音乐播放回调
     */
    fun setCallback(listener: MusicPlayerListener)

    /**
     * 获取音量最大值
     */
    val maxVolume: Int
}
