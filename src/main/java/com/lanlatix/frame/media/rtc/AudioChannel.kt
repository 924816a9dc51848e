/*
 * Maps mono and stereo to their channel counts, 1 and 2.
 */
package com.lanlatix.frame.media.rtc

enum class AudioChannel(val channel: Int) {

    /**
     * 单声道
     */
    MONO(1),

    /**
     * 双声道
     */
    STEREO(2);

    companion object
}
