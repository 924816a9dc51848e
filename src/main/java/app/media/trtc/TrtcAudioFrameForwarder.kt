/*
 * Forwards locally captured microphone frames from TRTC to a record sink and ignores every other
 * frame callback. RtcSession.setEventHandler sets the capture format and then installs this
 * listener.
 */
package app.media.trtc

import com.lanlatix.frame.media.MediaServiceRecordSink
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

class TrtcAudioFrameForwarder(
    val frameSink: MediaServiceRecordSink
) : TRTCCloudListener.TRTCAudioFrameListener {

    override fun onCapturedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
        val currentFrameSink = frameSink
        if (frame == null) {
            return
        }
        // Null frames are dropped earlier; only the raw data bytes reach the sink.
        currentFrameSink.dispatchRecordedFrame(frame.data)
    }

    override fun onLocalProcessedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) = Unit

    override fun onMixedAllAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) = Unit

    override fun onMixedPlayAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) = Unit

    override fun onRemoteUserAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?, userId: String?) = Unit

    override fun onVoiceEarMonitorAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) = Unit
}
