/*
 * Holds a millisecond start time and elapsed time plus an enable flag; reset zeroes both times but
 * leaves clockEnabled unchanged.
 */
package com.tencent.tcmediax.tceffectplayer.decode;

public class PlaybackClock {
    public long elapsedMs = 0L;
    public long startMs = 0L;
    public boolean clockEnabled = true;

    public PlaybackClock() {

    }

    public void reset() {
        this.elapsedMs = 0L;
        this.startMs = 0L;
    }
}
