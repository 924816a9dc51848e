/*
 * Captures a message, a playback position and a system time. When run, it forwards them to
 * onAudioSinkEvent on the object reached through audioSink.S5sSss5Ss5.this$0.sSSSSSS. The call
 * happens on whichever thread executes the runnable.
 */
package app.audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import util.BoxInflater;

public final class AudioSinkErrorRunnable implements Runnable {

    public final AudioRendererEventListener.EventDispatcher audioSink;
    public final String message;
    public final long playbackPositionUs;
    public final long systemTimeMs;

    public AudioSinkErrorRunnable(final AudioRendererEventListener.EventDispatcher audioSink, final String message,
                                  final long playbackPositionUs, final long systemTimeMs) {
        this.audioSink = audioSink;
        this.message = message;
        this.playbackPositionUs = playbackPositionUs;
        this.systemTimeMs = systemTimeMs;
    }

    @Override
    public final void run() {
        // The discarded getClass() call throws NullPointerException right here if audioSink is
        // null.
        audioSink.getClass();
        int apiLevel = BoxInflater.SDK_INT;
        // The argument order differs from the constructor's: position and time come first, then
        // the message.
        audioSink.S5sSss5Ss5.this$0.sSSSSSS.onAudioSinkEvent(playbackPositionUs, systemTimeMs,
                message);
    }
}
