/*
 * Resize options for the player view; TencentVideoController ignores them.
 */
package com.lanlatix.frame.effect.video.controller

/**
 * 播放器视图尺寸调整模式
 */
enum class VideoViewResizeMode {
    Fit,
    FixedWidth,
    FixedHeight,
    Fill,
    Zoom,
}
