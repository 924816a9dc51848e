package com.lanlatix.frame.media.rtc

/**
 * 角色
 */
enum class RtcRole(val role: Int) {
    /**
     * 主播
     */
    BROADCASTER(1),

    /**
     * 观众
     */
    AUDIENCE(2)
}
