package com.lanlatix.frame.media.rtc

/**
 * rtc音频frame操作模式
 */
enum class RawAudioFrameOpMode(val mode: Int) {
    /**
     * rtc通过回调 读取数据
     */
    READ_ONLY(0),
    /**
     * rtc 取数据的办法由我们来提供
     */
    WRITE_ONLY(1),
    /**
     * 读写都有
     */
    READ_WRITE(2)
}
