/*
 * RTC error kinds, each paired with an integer code from 0 to 4.
 */
package com.lanlatix.frame.media.rtc

enum class WeNextRtcError(val code: Int) {

    ERR_UNDO(0),

    ERR_JOIN_CHANNEL(1),

    // 扬声器异常
    ERR_SPEAKER(2),

    // 麦克风异常
    ERR_MIC(3),

    ERR_CAPTURE_SCREEN(4)
}
