/*
 * Receives raw recorded audio frames from the Agora SDK and copies each one into a new byte array
 * for a MediaServiceRecordSink. Every other frame position is declined by returning false or null.
 * The AudioParams given at construction are reported to the SDK as the record format.
 */
package app.media.agora

import com.lanlatix.frame.media.MediaServiceRecordSink

import io.agora.rtc.AudioFrame
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.audio.AudioParams

import java.nio.Buffer

class RecordFrameObserver(private val sink: MediaServiceRecordSink, private val audioParams: AudioParams) : IAudioFrameObserver {
    /**
     * A null frame returns false without reaching the sink.
     */
    override fun onRecordFrame(audioFrame: AudioFrame?): Boolean {
        if (audioFrame == null) return false

        // Copies the bytes between the buffer's position and limit; for example, 1024 mono 16-bit
        // samples give 2048 bytes.
        val remaining = audioFrame.samples.remaining()
        val bytes = ByteArray(remaining)
        audioFrame.samples[bytes]
        (audioFrame.samples as Buffer).flip()
        sink.dispatchRecordedFrame(bytes)
        return true
    }

    // Only the recorded audio frames are observed
    override fun getObservedAudioFramePosition(): Int = 2

    override fun getPlaybackAudioParams(): AudioParams? = null

    override fun onMixedFrame(frame: AudioFrame?): Boolean = false

    override fun onPlaybackFrame(frame: AudioFrame?): Boolean = false

    override fun getMixedAudioParams(): AudioParams? = null

    override fun isMultipleChannelFrameWanted(): Boolean = false

    override fun onPlaybackFrameBeforeMixing(frame: AudioFrame?, audioNodeId: Int): Boolean = false

    override fun getRecordAudioParams(): AudioParams = audioParams

    override fun onPlaybackFrameBeforeMixingEx(frame: AudioFrame?, uid: Int, audioNodeId: String?): Boolean = false
}
