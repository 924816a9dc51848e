package com.lanlatix.frame.sound.data

/**
 * 播放状态
 */
enum class PlayStatus(val status: Int) {
    /**
     * 停止状态
     */
    STOP(0),

    /**
     * 暂停状态
     */
    PAUSE(1),

    /**
     * 恢复状态
     */
    RESUME(2),

    /**
     * 播放状态
     */
    PLAY(3)
}
