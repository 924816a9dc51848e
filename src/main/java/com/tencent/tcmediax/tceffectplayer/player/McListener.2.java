/*
 * Receives callbacks from the MC decode player and turns them into state changes on the owning
 * VodPlayerImpl2 and events for its play listener. Most callbacks update the owner's shared state
 * (playing flag, renderPipeline, queued progress messages) at once, then post the listener
 * notification to the owner's main-looper handler, so those events arrive on the main thread.
 * Message 1000 on that handler drives progress reports. It is started when playback starts or a
 * frame loop begins, and it is stopped in notifyPlayEnd. onError either swaps the MC players for a
 * VOD player and replays the saved file, or reports the failure.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.os.Bundle;

import androidx.appcompat.widget.S5SSs5sS5s_2;

import com.google.android.material.textfield.Ss55_2;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.decode.PlayerListener;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.render.AbstractRender;
import com.tencent.tcmediax.tceffectplayer.render.AbstractRender.SetBufferSizeTask;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayerReflect;
import com.tencent.tcmediax.utils.Log;

import decodecompat.PlayerListenerDefaults;

public class McListener implements PlayerListener {
    /**
     * Every callback reads and writes this player's public fields directly, so this listener and
     * the player share one set of playback state.
     */
    public final VodPlayerImpl2 owner;

    public McListener(VodPlayerImpl2 vodPlayerImpl2) {
        this.owner = vodPlayerImpl2;
    }

    /**
     * Static entry points that let code outside this class reach the private releaseRenderer and
     * onRenderFrame.
     */
    public static void invokeReleaseRenderer(McListener mcListener) {
        mcListener.releaseRenderer();
    }

    public static void invokeRenderFrame(McListener mcListener) {
        mcListener.onRenderFrame();
    }

    @Override
    public final void onProgress(int i, int i2) {
        PlayerListenerDefaults.onProgress(this, i, i2);
    }

    @Override
    public void onFirstFrame() {
        // The playing flag is set before anything is posted, so isPlaying() is already true when
        // the first progress message is handled.
        VodPlayerImpl2.setPlayingFlag(this.owner, true);
        ITCEffectPlayListener listener = this.owner.playListener;
        if (listener != null) {
            // Event 2013 goes out synchronously on the calling thread, while the start events
            // below are posted.
            listener.onPlayEvent(this.owner, 2013, null);
        }
        // The listener captured here is passed into the task, so a stopPlay that clears
        // playListener before the task runs still lets the start events reach it.
        this.owner.handler.post(() -> notifyVideoStart(listener));
    }

    @Override
    public void onRender() {
        this.owner.handler.post(new S5SSs5sS5s_2(this, 1));
    }

    @Override
    public void onRelease() {
        // 最后触发一次进度回调
        VodPlayerImpl2.scheduleProgressMessage(this.owner, true, 0);
        // Order matters: the final progress message (arg1 = 1) is queued first, and the playing
        // flag is cleared before the handler runs it. handleMessage therefore reports the full
        // duration and does not reschedule. The notifyPlayEnd task is queued after it and then
        // removes any message 1000 still waiting.
        VodPlayerImpl2.setPlayingFlag(this.owner, false);
        // The last frame is cleared unless the config asks to keep it, as hasNoFreezeFrame
        // decides.
        if (!EffectUtils.hasNoFreezeFrame(this.owner.effectConfig) && this.owner.renderPipeline != null) {
            this.owner.renderPipeline.clearFrame();
        }
        this.owner.handler.post(() -> notifyPlayEnd());
    }

    @Override
    public void onFlush() {
        VodPlayerImpl2.setPlayingFlag(this.owner, false);
        this.owner.handler.post(new Ss55_2(this, 1));
    }

    /**
     * Clears, releases and drops the owner's pipeline, so later null checks on renderPipeline skip
     * rendering.
     */
    private void releaseRenderer() {
        if (this.owner.renderPipeline != null) {
            this.owner.renderPipeline.clearFrame();
            this.owner.renderPipeline.release();
            this.owner.renderPipeline = null;
        }
    }

    /**
     * Marks the start of a frame loop on the pipeline, then restarts the progress loop with an
     * immediate message 1000, but only when progress callbacks are enabled and the MC path is in
     * use.
     */
    private void onRenderFrame() {
        if (this.owner.renderPipeline != null) {
            this.owner.renderPipeline.onLoopStart();
        }
        // 启动进度回调
        if (this.owner.isProgressCallbackEnabled() && !this.owner.isUsingVod()) {
            this.owner.handler.sendEmptyMessage(1000);
        }
    }

    /**
     * Reports an unrecoverable decode failure as event -10011, with the error type and message
     * joined into one string and wrapped in a bundle.
     */
    private void notifyError(int i, String str) {
        if (this.owner.playListener != null) {
            String errMessage = "[TC_MCODEC+LITEAV_SDK] errorType: " + i + ", errorMsg:" + str;
            this.owner.playListener.onPlayEvent(this.owner, -10011, EffectUtils.StringBundles.stringToBundle(errMessage));
        }
    }

    private void notifyPlayEnd() {
        // 播放完成
        if (this.owner.playListener != null) {
            this.owner.playListener.onPlayEvent(this.owner, 2006, null);
        }
        if (this.owner.isProgressCallbackEnabled() && !this.owner.isUsingVod()) {
            // Stops the progress loop by removing every pending message 1000, so no report follows
            // the end event.
            this.owner.handler.removeMessages(1000);
        }
    }

    private void notifyVideoStart(ITCEffectPlayListener iTCEffectPlayListener) {
        if (iTCEffectPlayListener != null) {
            // Anim info is sent only when both the decoder and a parsed config exist. Otherwise
            // only event 2003 goes out.
            if (this.owner.mcPlayer != null && this.owner.configParser.config != null) {
                int i = this.owner.configParser.config.videoWidth;
                int i2 = this.owner.configParser.config.videoHeight;
                // A negative decoder duration is clamped to 0, so the anim info never carries a
                // negative length.
                long max = Math.max(0L, this.owner.mcPlayer.durationMs);
                TCEffectAnimInfo.MixInfo mixInfo = this.owner.pluginHolder.defaultPlugin.getMixInfo();
                TCEffectAnimInfo tCEffectAnimInfo = new TCEffectAnimInfo(1, max, i, i2, this.owner.configParser.config.animExtra, mixInfo);
                StringBuilder log = TextBuilder.createBuilder("[MC] MCListener onVideoStart callback animInfo : ");
                log.append(EffectUtils.AnimInfoBundles.describe(tCEffectAnimInfo));
                Log.i(VodPlayerImpl2.TAG, log.toString());
                // The anim-info event 200004 is always sent before the start event 2003 when both
                // are sent.
                iTCEffectPlayListener.onPlayEvent(this.owner, 200004, EffectUtils.AnimInfoBundles.toBundle(tCEffectAnimInfo));
            }
            iTCEffectPlayListener.onPlayEvent(this.owner, 2003, null);
        }
        if (this.owner.isProgressCallbackEnabled() && !this.owner.isUsingVod()) {
            // start progress callback for MCode
            this.owner.handler.sendEmptyMessage(1000);
        }
    }

    @Override
    public void onError(int i, String str) {
        StringBuilder log = TextBuilder.createBuilder("MCListener onError errorType: ");
        log.append(i);
        log.append(", errorMsg:");
        log.append(str);
        Log.i(VodPlayerImpl2.TAG, log.toString());
        // When the VOD SDK can be loaded, the MC players are replaced and the same file is
        // replayed through VOD instead of reporting the error.
        if (VodPlayerReflect.isSdkAvailable()) {
            // VodPlayer 存在，改用 VOD 重新播放
            StringBuilder log2 = TextBuilder.createBuilder("MCListener onError can retry, so retry with VOD with loopCount:");
            log2.append(this.owner.loopCount);
            Log.i(VodPlayerImpl2.TAG, log2.toString());
            if (this.owner.mcPlayer != null) {
                if (this.owner.isProgressCallbackEnabled() && !this.owner.isUsingVod()) {
                    this.owner.handler.removeMessages(1000);
                }
                // The listener and surface are detached before stop(), so the stopped decoder no
                // longer calls back into this listener or draws to the surface.
                this.owner.mcPlayer.listener = null;
                this.owner.mcPlayer.surface = null;
                this.owner.mcPlayer.stop();
                this.owner.mcPlayer = null;
            }
            if (this.owner.mcAudioPlayer != null) {
                this.owner.mcAudioPlayer.stopRequested = true;
                this.owner.mcAudioPlayer = null;
            }
            // Once vodPlayer is set, isUsingVod() becomes true and every control method on the
            // owner switches to the VOD path. The new player gets the rotation, render mode, mute,
            // rate and loop settings saved on the owner.
            this.owner.vodPlayer = new VodPlayerReflect(this.owner.context);
            this.owner.vodPlayer.setRequestAudioFocus(false);
            this.owner.vodPlayer.enableHardwareDecode(false);
            this.owner.vodPlayer.setConfig((TCEffectConfig) null);
            this.owner.vodPlayer.setRenderRotation(this.owner.renderRotation);
            this.owner.vodPlayer.setRenderMode(this.owner.renderMode);
            this.owner.vodPlayer.setMute(this.owner.muted);
            this.owner.vodPlayer.setRate(this.owner.rate);
            this.owner.vodPlayer.setLoop(this.owner.loopCount != 1);
            // Loops left after the first play: loopCount 3 gives 2, which onPlayEvent counts down
            // on each loop-complete event. Zero or a negative count gives 2147483646, which acts
            // as endless looping.
            this.owner.remainLoopCount = this.owner.loopCount <= 0 ? 2147483646 : this.owner.loopCount - 1;
            this.owner.startVodPlay(this.owner.fileContainer);
            return;
        }
        VodPlayerImpl2.setPlayingFlag(this.owner, false);
        Log.i(VodPlayerImpl2.TAG, "MCListener onError can NOT retry, so callback failed!");
        // The error reaches the listener only through the handler, after the playing flag is
        // already false.
        this.owner.handler.post(() -> notifyError(i, str));
    }

    /**
     * Reports decoder frame-size changes and keeps the render pipeline's frame info and buffer
     * size in step with them.
     */
    @Override
    public void onSizeChanged(int i, int i2) {
        // 如果未加入解码渲染器，需要对外抛出解码的的宽高信息
        if (this.owner.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            // In VIDEO_MODE_NONE no pipeline renders the video, so only the raw decoded size is
            // posted to the listener as event 200003.
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_PARAM1", i);
            bundle.putInt("EVT_PARAM2", i2);
            this.owner.handler.post(new ProgressEventTask(this, bundle));
            return;
        }
        // The config size and frame info are refreshed only when updateVideoSize reports true. The
        // listener then receives the config's size rather than the raw one.
        if (this.owner.renderPipeline != null && this.owner.configParser.updateVideoSize(i, i2)) {
            if (this.owner.playListener != null && this.owner.configParser.config != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("EVT_PARAM1", this.owner.configParser.config.videoWidth);
                bundle2.putInt("EVT_PARAM2", this.owner.configParser.config.videoHeight);
                this.owner.handler.post(new PlayInfoEventTask(this, bundle2));
            }
            this.owner.renderPipeline.setFrameInfo(this.owner.configParser.config);
        }
        final AbstractRender abstractRender = this.owner.renderPipeline;
        if (abstractRender != null) {
            // The raw decoder size is applied on the pipeline's own render handler, not on the
            // main handler.
            abstractRender.renderHandler.post(new SetBufferSizeTask(abstractRender, i, i2));
        }
    }
}
