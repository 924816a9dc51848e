/*
 * Chooses whether a controller releases the player or only pauses it on detach.
 */
package com.lanlatix.frame.effect.video.controller

enum class VideoReleaseMode {
    /**
     * 播放器从视频播放视图中移除时，自动释放播放器
     */
    AUTO_RELEASE_ON_DETACH,
    /**
     * 手动释放播放器
     */
    MANUAL_RELEASE,
}
