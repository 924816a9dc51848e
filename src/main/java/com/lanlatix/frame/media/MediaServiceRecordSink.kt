package com.lanlatix.frame.media

import app.media.rtc.RecordAudioParams

/**
 * Where an RTC engine sends the microphone frames it records: the sink says in which format it
 * wants them, the engine hands each recorded frame over.
 */
interface MediaServiceRecordSink {
    fun createRecordConfig(): RecordAudioParams

    fun dispatchRecordedFrame(data: ByteArray)
}
