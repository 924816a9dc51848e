package com.lanlatix.frame.media

/**
 * rtc-sdk 设置音量类型
 */
enum class SystemVolumeType(val type: Int) {
    /**
     * The type value is passed to the rtc sdk, so the numbers must stay fixed.
     */
    AUTO(0),    // 自动模式
    MEDIA(1),   // 媒体模式
    VOIP(2)     // 通话模式
}
