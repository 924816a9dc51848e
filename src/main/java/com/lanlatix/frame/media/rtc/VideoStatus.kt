package com.lanlatix.frame.media.rtc

/**
 * 视频播放状态
 */
enum class VideoStatus {
    /**
     * 停止状态
     */
    Stopped,

    /**
     * 播放状态
     */
    Playing,

    /**
     * 加载状态
     */
    Loading,
}
