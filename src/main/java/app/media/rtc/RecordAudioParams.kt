/*
 * Holds the settings for capturing raw audio frames; the no-argument constructor gives a ready
 * default for callers with no preferences.
 */
package app.media.rtc

import com.lanlatix.frame.media.rtc.AudioChannel
import com.lanlatix.frame.media.rtc.AudioSampleRate
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode

data class RecordAudioParams(
    val sampleRate: AudioSampleRate,
    val channel: AudioChannel,
    val mode: RawAudioFrameOpMode,
    val samplesPerCall: Int
) {
    /**
     * Defaults: 16000 sample rate, mono channel, READ_ONLY mode and 1024 samples per call.
     */
    constructor() : this(
        sampleRate = AudioSampleRate.SAMPLE_RATE_16000,
        channel = AudioChannel.MONO,
        mode = RawAudioFrameOpMode.READ_ONLY,
        samplesPerCall = 1024
    )
}
