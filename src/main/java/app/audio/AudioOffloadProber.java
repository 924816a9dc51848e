/*
 * Asks the Android AudioManager whether a given audio format and attribute set can be played with
 * offload, and turns the answer into an AudioOffloadSupport value. The Api31 path reads an integer
 * support level, and the Api29 path reads a yes-or-no answer. In both paths the gapless flag comes
 * from the caller and is recorded only when the format itself is supported. The outer class holds
 * an optional Context and a flag.
 */
package app.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import util.BoxInflater;
import util.DecoderMarker;

@DecoderMarker
public final class AudioOffloadProber {

    @Nullable
    public final Context context;

    /**
     * This is a boxed Boolean, so it is null rather than false until something assigns it.
     */
    public Boolean offloadEnabled;

    public AudioOffloadProber(@Nullable Context context) {
        this.context = context;
    }

    @RequiresApi(31)
    public static final class Api31 {
        /**
         * This keeps the method body from being inlined into callers, so the newer AudioManager
         * call stays inside this API-gated class.
         */
        @DoNotInline
        public static AudioOffloadSupport getOffloadSupport(AudioFormat audioFormat,
                                                            AudioAttributes audioAttributes,
                                                            boolean isGaplessSupported) {
            final int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, audioAttributes);
            // 0: offloaded playback is not supported at all
            if (playbackOffloadSupport == 0) {
                return AudioOffloadSupport.NONE_SUPPORTED;
            }
            final AudioOffloadSupport.Builder builder = new AudioOffloadSupport.Builder();
            // This needs both BoxInflater.SDK_INT above 32 and a level of exactly 2. For example,
            // level 2 at SDK 32, or level 1 at SDK 33, both leave speed change false.
            final boolean extendedSupport = BoxInflater.SDK_INT > 32 && playbackOffloadSupport == 2;
            // This must be true before build(), because build() rejects a true gapless or
            // speed-change flag without it.
            builder.isFormatSupported = true;
            builder.isSpeedChangeSupported = extendedSupport;
            builder.isGaplessSupported = isGaplessSupported;
            return builder.build();
        }
    }

    @RequiresApi(29)
    public static final class Api29 {
        @DoNotInline
        public static AudioOffloadSupport isOffloadSupported(AudioFormat audioFormat,
                                                             AudioAttributes audioAttributes,
                                                             boolean isGaplessSupported) {
            // On false, the shared all-false NONE_SUPPORTED instance is returned and no builder is
            // made.
            if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, audioAttributes)) {
                return AudioOffloadSupport.NONE_SUPPORTED;
            }
            final AudioOffloadSupport.Builder builder = new AudioOffloadSupport.Builder();
            // It is set before build() so that a caller-supplied true gapless flag passes the
            // builder's consistency check.
            builder.isFormatSupported = true;
            builder.isGaplessSupported = isGaplessSupported;
            return builder.build();
        }
    }

}
