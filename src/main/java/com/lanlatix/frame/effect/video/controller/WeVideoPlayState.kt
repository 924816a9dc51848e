/*
 * Playback states with integer codes. stateMap finds an entry by its code and returns null for any
 * code it does not hold.
 */
package com.lanlatix.frame.effect.video.controller

/**
 * 视频播放状态
 */
enum class WeVideoPlayState(val state: Int) {
    UNKNOW(0),
    IDLE(1),
    BUFFERING(2),
    READY(3),
    ENDED(4);

    companion object {
        val stateMap = entries.associateBy { it.state }
    }
}
