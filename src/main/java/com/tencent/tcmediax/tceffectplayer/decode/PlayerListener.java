/*
 * Callbacks through which BasePlayer subclasses report size, first frame, loops, errors, flush and
 * release.
 */
package com.tencent.tcmediax.tceffectplayer.decode;

/**
 * 播放器监听器
 */
public interface PlayerListener {
    void onSizeChanged(int width, int height);
    void onFlush();
    void onRelease();
    void onError(int err, String msg);
    void onLoop();
    void onFirstFrame();
    void onProgress(int curPos, int duration);
}
