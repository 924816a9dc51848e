/*
 * Passes each non-null recorded audio frame to every video event listener and supplies the
 * matching recording config: 16 kHz, mono, read-only frames.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.rtc.AudioChannel
import com.lanlatix.frame.media.rtc.AudioSampleRate
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode
import app.media.rtc.RecordAudioParams

internal class RecordAudioObserver(private val m: MediaService) {

    fun onRecordAudioFrame(data: ByteArray?) {
        data ?: return
        m.videoEventListeners.notifyListeners {
            // 16000 Hz, 单声道
            it.onAudioData(data)
        }
    }

    fun createRecordConfig(): RecordAudioParams {
        return RecordAudioParams(AudioSampleRate.SAMPLE_RATE_16000, AudioChannel.MONO, RawAudioFrameOpMode.READ_ONLY, 1024)
    }
}
