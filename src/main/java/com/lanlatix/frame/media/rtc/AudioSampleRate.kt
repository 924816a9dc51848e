/*
 * Supported audio sample rates, each carrying its rate in hertz as sampleRate, ranging from 8000
 * up to 48000.
 */
package com.lanlatix.frame.media.rtc

/**
 * 音频采样率
 */
enum class AudioSampleRate(val sampleRate: Int){
    /**
     * 8000Hz
     */
    SAMPLE_RATE_8000(8000),

    /**
     * 16000Hz
     */
    SAMPLE_RATE_16000(16000),

    /**
     * 32000Hz
     */
    SAMPLE_RATE_32000(32000),

    /**
     * 44100Hz
     */
    SAMPLE_RATE_44100(44100),

    /**
     * 48000Hz
     */
    SAMPLE_RATE_48000(48000);

    companion object
}
