/*
 * Coordinates a video decoder and an audio player for one effect playback and relays their events
 * to an outer listener. Decoder callbacks arrive through decoderListener, which keeps the playing
 * flag current and starts or cancels the progress loop. That loop is message 1000 on
 * progressHandler, which reschedules itself and turns the decoded frame count into a position for
 * onProgress. Setters such as setSurface, setMute and setPlaybackMode store the value and push it
 * into whichever child player exists. stop tears down both children and then drops them.
 */
package com.tencent.tcmediax.tceffectplayer.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.config.PluginConfig;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

public class MediaCodecPlayer {

    private final static String TAG = "TCEffect.MCPlayer";
    public BasePlayer videoDecoder;
    public AudioPlayer audioPlayer;
    public PlayerListener listener;
    public TCEffectConfig config;
    public PluginConfig progressSource;
    public Surface surface;
    /**
     * Bound to the main looper, so progress ticks run and reach the listener on the main thread,
     * whichever thread posts the message.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                MediaCodecPlayer player = MediaCodecPlayer.this;
                long currentPos;
                if (player.videoDecoder != null) {
                    // estimate the position from the decoded frame count
                    long duration = player.getCurrentPosition();
                    // The cast requires the decoder to be a HardDecodePlayer; any other BasePlayer
                    // subclass would throw ClassCastException here.
                    int frameCount = ((HardDecodePlayer) player.videoDecoder).frameCount;
                    PluginConfig config = player.progressSource;
                    int target;
                    if (config != null) {
                        target = ((PlayConfig) config).totalFrames;
                    } else {
                        target = 0;
                    }
                    // Clamps the frame count to the target so the ratio never exceeds 1; for
                    // example, 70 decoded frames against a target of 60 count as 60.
                    if (frameCount >= target) {
                        frameCount = target;
                    }
                    // Guards the division: with no progress source the target is 0 and the
                    // position stays 0. Example: 30 of 60 frames with getCurrentPosition() at 4000
                    // gives 0.5 * 4000 = 2000.
                    if (target != 0) {
                        currentPos = (long) ((float) frameCount / target * duration);
                    } else {
                        currentPos = 0;
                    }
                } else {
                    currentPos = 0;
                }
                long totalDuration = player.getCurrentPosition();
                // a message with arg1 == 1 carries an explicit position in arg2
                if (msg.arg1 == 1) {
                    currentPos = msg.arg2;
                    totalDuration = currentPos;
                }
                // Reports only when both values are non-zero, so a tick with no decoded frames or
                // an explicit zero position produces no callback.
                if (totalDuration != 0 && currentPos != 0) {
                    PlayerListener listener = MediaCodecPlayer.this.listener;
                    if (listener != null) {
                        listener.onProgress((int) totalDuration, (int) currentPos);
                    }
                }
                if (player.playing) {
                    int intervalMs = 200;
                    if (player.config != null) {
                        intervalMs = player.config.getProgressCallbackIntervalMs();
                    }
                    // removeMessages first drops any queued tick, so a second trigger such as
                    // onLoop arriving while a tick is pending cannot start a parallel chain.
                    if (player.isProgressCallbackEnabled() && player.playing) {
                        player.progressHandler.removeMessages(1000);
                        Message next = new Message();
                        next.what = 1000;
                        player.progressHandler.sendMessageDelayed(next, intervalMs);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Installed on the decoder. Each callback updates playing and forwards the event to listener.
     * Progress ticks are started or stopped only when an outer listener is set, so with a null
     * listener no loop runs.
     */
    public final PlayerListener decoderListener = new PlayerListener() {
        @Override
        public void onFirstFrame() {
            // Set before the first tick is sent below, so that tick sees playing as true and
            // reschedules itself.
            MediaCodecPlayer.this.playing = true;
            if (MediaCodecPlayer.this.listener != null) {
                MediaCodecPlayer.this.listener.onFirstFrame();
                if (MediaCodecPlayer.this.isProgressCallbackEnabled()) {
                    MediaCodecPlayer.this.progressHandler.sendEmptyMessage(1000);
                }
            }
        }

        @Override
        public void onSizeChanged(int width, int height) {
            if (MediaCodecPlayer.this.listener != null) {
                MediaCodecPlayer.this.listener.onSizeChanged(width, height);
            }
        }

        @Override
        public void onLoop() {
            if (MediaCodecPlayer.this.listener != null) {
                MediaCodecPlayer.this.listener.onLoop();
                if (MediaCodecPlayer.this.isProgressCallbackEnabled()) {
                    // Restarts ticking immediately on each loop so the reported position follows
                    // the new pass without waiting out the interval.
                    MediaCodecPlayer.this.progressHandler.sendEmptyMessage(1000);
                }
            }
        }

        @Override
        public void onRelease() {
            MediaCodecPlayer.this.playing = false;
            if (MediaCodecPlayer.this.listener != null) {
                MediaCodecPlayer.this.listener.onRelease();
                if (MediaCodecPlayer.this.isProgressCallbackEnabled()) {
                    MediaCodecPlayer.this.progressHandler.removeMessages(1000);
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            MediaCodecPlayer.this.playing = false;
            if (MediaCodecPlayer.this.listener != null) {
                MediaCodecPlayer.this.listener.onError(code, message);
                if (MediaCodecPlayer.this.isProgressCallbackEnabled()) {
                    MediaCodecPlayer.this.progressHandler.removeMessages(1000);
                }
            }
        }

        @Override
        public void onFlush() {
            // Clears playing but leaves any queued tick in place; that tick reports once and then
            // does not reschedule, because playing is false.
            MediaCodecPlayer.this.playing = false;
            if (MediaCodecPlayer.this.listener != null) {
                MediaCodecPlayer.this.listener.onFlush();
            }
        }
    };
    public boolean muted;
    // playback mode
    public int playbackMode;
    public boolean playing;

    public MediaCodecPlayer() {
        Log.i(TAG, "create instance " + this);
    }

    /**
     * Needs both a non-null config and its enable switch; with no config, no ticks are ever posted
     * or removed.
     */
    public final boolean isProgressCallbackEnabled() {
        return config != null && config.isEnableProgressCallback();
    }

    /**
     * Only the decoder's listener is cleared, before it is released, so its teardown callbacks no
     * longer reach decoderListener. A running decoder is marked stopPending and released, while an
     * idle one gets onLoop instead. A playing audio player only gets releasePending and
     * stopRequested set; an idle one is stopped at once. Both references are then nulled.
     */
    public void stop() {
        Log.i(TAG, this + " stop");

        if (videoDecoder != null) {
            Log.i(TAG, this + " stop videoDecoder");
            videoDecoder.listener = null;
            videoDecoder.onRelease();
            if (((HardDecodePlayer) videoDecoder).running) {
                ((HardDecodePlayer) videoDecoder).stopPending = true;
                ((HardDecodePlayer) videoDecoder).onRelease();
            } else {
                ((HardDecodePlayer) videoDecoder).onLoop();
            }
            videoDecoder = null;
        }
        if (audioPlayer != null) {
            Log.i(TAG, this + " stop audioPlayer");
            audioPlayer.stopRequested = true;
            if (audioPlayer.playing) {
                audioPlayer.releasePending = true;
                audioPlayer.stopRequested = true;
            } else {
                audioPlayer.stop();
            }

            audioPlayer = null;
        }
        // Removes a pending tick directly, since the decoder's listener was cleared above.
        if (isProgressCallbackEnabled()) {
            progressHandler.removeMessages(1000);
        }
    }

    @Override
    public String toString() {
        return TextBuilder.createBuilder("MediaCodecPlayer{").append(Integer.toHexString(this.hashCode())).append("}").toString();
    }

    /**
     * The mode is kept in playbackMode and passed as the loop count to each child that exists at
     * the time of the call.
     */
    public void setPlaybackMode(int mode) {
        this.playbackMode = mode;
        if (this.videoDecoder != null) {
            this.videoDecoder.setLoopCount(mode);
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.setLoopCount(mode);
        }
    }

    /**
     * The field keeps the surface even when no decoder exists yet; only an existing decoder is
     * updated.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (this.videoDecoder != null) {
            this.videoDecoder.surface = surface;
        }
    }

    /**
     * Returns the decoder's startTimeUs clamped to at least 0, or 0 with no decoder. The progress
     * loop uses this both as the scale for the frame ratio and as the total it reports.
     */
    public long getCurrentPosition() {
        return this.videoDecoder != null ? Math.max(0L, this.videoDecoder.startTimeUs) : 0L;
    }

    /**
     * Muting sets the audio player's discardOutput flag rather than stopping it; the value is also
     * kept in muted.
     */
    public void setMute(boolean muted) {
        this.muted = muted;
        if (this.audioPlayer != null) {
            this.audioPlayer.discardOutput = muted;
        }
    }
}
