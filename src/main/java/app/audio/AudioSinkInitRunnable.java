/*
 * Captures a Format and a DecoderReuseEvaluation. When run, it hands both to onAudioFormatChanged
 * on the sSSSSSS field of the ExoPlayerImpl reached through audioSink.S5sSss5Ss5.this$0. Nothing
 * is transformed on the way, and the callback runs on whatever thread executes the runnable.
 */
package app.audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import util.BoxInflater;

public final class AudioSinkInitRunnable implements Runnable {

    public final AudioRendererEventListener.EventDispatcher audioSink;
    public final androidx.media3.common.Format format;
    /**
     * Holds the DecoderReuseEvaluation that is passed unchanged as the second argument of
     * onAudioFormatChanged.
     */
    public final androidx.media3.exoplayer.DecoderReuseEvaluation defaultAudioSession;

    public AudioSinkInitRunnable(final AudioRendererEventListener.EventDispatcher audioSink, final androidx.media3.common.Format format,
                                 final androidx.media3.exoplayer.DecoderReuseEvaluation defaultAudioSession) {
        this.audioSink = audioSink;
        this.format = format;
        this.defaultAudioSession = defaultAudioSession;
    }

    @Override
    public final void run() {
        // The discarded getClass() call fails fast with NullPointerException if audioSink is null.
        audioSink.getClass();
        int apiLevel = BoxInflater.SDK_INT;
        final androidx.media3.exoplayer.ExoPlayerImpl parent = audioSink.S5sSss5Ss5.this$0;
        // This throws NullPointerException right here if this$0 is null, before sSSSSSS is read.
        parent.getClass();
        parent.sSSSSSS.onAudioFormatChanged(format, defaultAudioSession);
    }
}
