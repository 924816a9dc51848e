/*
 * Sets stream transfer mode on an AudioTrack.Builder and returns the result for chaining.
 */
package app.audio;

import android.media.AudioTrack;

public final class AudioTrackBuilderHelper {

    public static AudioTrack.Builder setStreamTransferMode(AudioTrack.Builder ts) {
        return ts.setTransferMode(AudioTrack.MODE_STREAM);
    }
}
