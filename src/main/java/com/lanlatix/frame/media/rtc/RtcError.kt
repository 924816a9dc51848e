package com.lanlatix.frame.media.rtc

/**
 * Error kinds reported by the RTC layer, covering join, audio device and screen capture permission
 * failures.
 */
internal enum class RtcError {
    // 未处理的异常
    UN_HANDLED,

    // 加入通话被拒绝
    JOIN_CHANNEL_REJECTED,

    // 无法创建扬声器
    ADM_INIT_PLAYOUT,

    // 音频模块常规异常
    ADM_GENERAL_ERROR,

    // 屏幕录制权限被拒绝
    PERMISSION_CAPTURE_SCREEN_ERROR
}
