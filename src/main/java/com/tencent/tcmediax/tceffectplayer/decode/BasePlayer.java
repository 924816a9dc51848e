/*
 * Holds the state that decode players share: output surface, video size, listener, loop count and
 * playback clock, plus flags that are volatile so a decode thread sees writes made from other
 * threads. Subclasses supply startDecode, onFlush and onRelease.
 */
package com.tencent.tcmediax.tceffectplayer.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.tencent.tcmediax.utils.Log;

import textutil.LabelBuilder;

/**
 * Base player
 */
public abstract class BasePlayer {
    
    public PlayerListener listener;
    public Surface surface;
    public int width;
    public int height;
    public int frameCount;
    
    public final PlaybackClock speedControl = new PlaybackClock();
    
    public volatile boolean stopped = false;
    public volatile boolean paused = false;
    /**
     * -1 means no seek is pending; otherwise it holds a target in microseconds.
     */
    public volatile long pendingSeekUs = -1L;
    public volatile long lastSeekUs = -1L;

    public Handler decodeHandler;
    public HandlerThread decodeThread;

    public boolean running = false;
    public int loopCount = 1;
    public long startTimeUs = 0L;
    
    public void setLoopCount(int count) {
        // A zero or negative count means looping without a practical limit; a positive count is
        // the number of passes.
        loopCount = count > 0 ? count : 0x7FFFFFFE;
        Log.d("TCEffect.MC.Dec", LabelBuilder.buildLabel(count, "setLoopCount loopCount:", ", playLoopCount:") + loopCount);
    }
    
    public abstract int startDecode(String path);
    public abstract void onFlush();
    public abstract void onRelease();
    
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
