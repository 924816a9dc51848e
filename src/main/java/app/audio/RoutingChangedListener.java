/*
 * Receives platform routing-change callbacks and passes the stored sink, together with the
 * reporting AudioRouting, to the static DefaultAudioSink.SssssSsSss_2.sss55SSsS5. It keeps no
 * other state.
 */
package app.audio;

import android.media.AudioRouting;

import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class RoutingChangedListener implements AudioRouting.OnRoutingChangedListener {

    public final DefaultAudioSink.SssssSsSss_2 sink;

    public RoutingChangedListener(final DefaultAudioSink.SssssSsSss_2 sink) {
        this.sink = sink;
    }

    @Override
    public final void onRoutingChanged(final AudioRouting router) {
        DefaultAudioSink.SssssSsSss_2.sss55SSsS5(sink, router);
    }
}
