/*
 * Splits RTC errors into a common path and a channel-join path.
 */
package com.lanlatix.frame.media.rtc

/**
 * Rtc错误路径 公共路径和加入Channel失败路径
 */
enum class RtcErrorPath {
    COMMON,

    JOIN_CHANNEL
}
