/*
 * Plays an effect animation file either through its own MC decoders (mcPlayer and mcAudioPlayer)
 * or through a VOD player reached via VodPlayerReflect. A non-null vodPlayer is what selects the
 * VOD path in every control method. startPlay checks the URL and license. startPlayWithConfig then
 * prepares the decoders and, unless the video mode is NONE, runs ParseConfigThread to parse the
 * file's config before startPlayInternal posts a start task to the main handler. setSurface builds
 * the render pipeline, and a start left waiting for the surface resumes in onSurfaceReady.
 * Progress events come from message 1000 on the handler, and VOD events pass through onPlayEvent
 * before reaching the play listener.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.s5SS55s55_2;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.tcmediax.impl.TCMediaXBase.BeautyController;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectAudioFrameDataListener;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantManager;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantMarker;
import com.tencent.tcmediax.tceffectplayer.config.ConfigParser;
import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.container.FileContainer2;
import com.tencent.tcmediax.tceffectplayer.debug.DebugLogger;
import com.tencent.tcmediax.tceffectplayer.decode.AudioPlayer;
import com.tencent.tcmediax.tceffectplayer.decode.BasePlayer;
import com.tencent.tcmediax.tceffectplayer.decode.HardDecodePlayer;
import com.tencent.tcmediax.tceffectplayer.decode.PlayerListener;
import com.tencent.tcmediax.tceffectplayer.mixplugin.PluginManager;
import com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.render.AbstractRender;
import com.tencent.tcmediax.tceffectplayer.render.DefaultRenderPipeline;
import com.tencent.tcmediax.tceffectplayer.render.SplitRenderPipeline;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.tceffectplayer.utils.Auth;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayerReflect;
import com.tencent.tcmediax.utils.Log;

import java.io.FileNotFoundException;

import playercompat.BindingViewHolder;

public class VodPlayerImpl2 implements ExtendedEffectPlayer, VodPlayerReflect.PlayEventListener, AbstractRender.SurfaceReadyListener {
    public Context context;
    public TCEffectAnimView animView;
    public ITCEffectPlayListener playListener;
    public final ConfigParser configParser;
    public final PluginManager pluginHolder = new PluginManager(this);
    public TCEffectConfig effectConfig;
    /**
     * Replaced by setSurface, and released and set to null by stopPlay and McListener.
     */
    public AbstractRender renderPipeline;

    /**
     * Non-null only after a VOD start or an MC error fallback. While it is set, isUsingVod() is
     * true and MC-specific code is skipped.
     */
    public VodPlayerReflect vodPlayer;
    public BasePlayer mcPlayer;
    public AudioPlayer mcAudioPlayer;
    public AssistantMarker playerAssistant;
    /**
     * Bound to the main looper, so progress reports, posted start tasks and most listener events
     * run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                int progress = 0;
                // 需要callback进度
                if (!isUsingVod()) { // 未使用VOD
                    // 1. 取得总时长
                    // 2. 算取进度
                    if (mcPlayer != null) {
                        // MC progress is derived from decoded frames. Example: frameCount 150 of
                        // totalFrames 300 with duration 10000 gives 0.5 × 10000 = 5000.
                        long duration = getDurationMs();
                        int p = ((HardDecodePlayer) mcPlayer).frameCount;
                        int total_frame = (playParams == null) ? 0 : playParams.totalFrames;
                        // Clamping keeps progress at or below the duration. A frame count of 320
                        // with 300 total frames counts as 300, which gives the full duration.
                        // Without a parsed config, total_frame is 0 and progress stays 0.
                        p = p >= total_frame ? total_frame : p;
                        if (total_frame != 0) {
                            float ratio = ((float) p / total_frame);
                            progress = (int) (ratio * duration);
                        }
                    }

                } else {
                    // 通过反射读取VOD播放器的当前播放时间
                    VodPlayerReflect vod = vodPlayer;
                    float current;
                    try {
                        Object playerInstance = vod.playerInstance;
                        if (playerInstance == null) {
                            Log.e("TCEffect.VodReflect", "getCurrentPlaybackTime failed because no playerInstance");
                            current = 0.0F;
                        } else {
                            // The VOD player's current time is read through reflection. A missing
                            // instance, a non-Float result or any thrown error counts as 0.
                            Object result = playerInstance.getClass().getMethod("getCurrentPlaybackTime", (Class<?>[]) null)
                                    .invoke(vod.playerInstance, (Object[]) null);
                            if (result instanceof Float) {
                                current = (Float) result;
                            } else {
                                current = 0.0F;
                            }
                        }
                    } catch (Throwable e) {
                        ErrorLogger.log(e, "getCurrentPlaybackTime: ", e, "TCEffect.VodReflect");
                        current = 0.0F;
                    }
                    progress = (int) current;
                }
                int total = getDurationMs();
                // A message marked final (arg1 = 1) reports its stored duration as both progress
                // and total, so the last report always reads as complete.
                if (msg.arg1 == 1) {
                    progress = msg.arg2;
                    total = progress;
                }

                // Nothing is sent while both values are 0, for example before the decoder knows
                // its duration.
                if (total != 0 || progress != 0) {
                    ITCEffectPlayListener listener = playListener;
                    if (listener != null) {
                        Bundle progressBundle = new Bundle();
                        progressBundle.putInt("EVT_PLAY_DURATION_MS", total);
                        progressBundle.putInt("EVT_PLAY_PROGRESS_MS", progress);
                        listener.onPlayEvent(VodPlayerImpl2.this, 2005, progressBundle);
                    }
                }
                // 如果正在播放，继续发送进度信息
                if (isPlaying()) {
                    // Any queued duplicate is removed first, so only one progress loop runs. The
                    // interval defaults to 200 ms without a config. Rescheduling goes through
                    // scheduleProgressMessage, which sends nothing while VOD is in use.
                    removeMessages(1000);
                    int interval = effectConfig != null ? effectConfig.getProgressCallbackIntervalMs() : 200;
                    scheduleProgressMessage(VodPlayerImpl2.this, false, interval);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Parses the file config off the main thread, then starts playback. The volatile cancelled
     * flag, set by a later startPlayWithConfig, is checked before parsing, after parsing, before
     * the start and after the start task is posted.
     */
    public class ParseConfigThread extends Thread {
        public volatile boolean cancelled;
        public volatile CancelableRunnable parseTask;
        public FileContainer2 fileContainer;

        public ParseConfigThread(FileContainer2 fileContainer) {
            setName("ParseConfigThread-" + Integer.toHexString(fileContainer.hashCode()));
            PlayerLog.log(new StringBuilder().append(VodPlayerImpl2.this).append(" create ParseConfigThread:").append(this)
                    .append(" with: "), fileContainer, TAG);
            this.fileContainer = fileContainer;
        }

        @Override
        public void run() {
            super.run();
            PlayerLog.log(new StringBuilder().append(VodPlayerImpl2.this).append(" run in [").append(getName())
                    .append("] with: "), fileContainer, TAG);
            if (cancelled) {
                PlayerLog.log(new StringBuilder().append(VodPlayerImpl2.this).append(" run canceled[1] in [").append(getName())
                        .append("] with: "), fileContainer, TAG);
                return;
            }

            // 解析动效文件配置
            configParser.reset();
            // The parser is shared with the player and reset first, so a cancelled earlier thread
            // cannot leave its config behind.
            final int result = configParser.parse(fileContainer, true, videoMode, 0, EffectUtils.getLicenseKey(effectConfig));
            if (cancelled) {
                PlayerLog.log(new StringBuilder().append(VodPlayerImpl2.this).append(" run canceled[2] in [").append(getName())
                        .append("] with: "), fileContainer, TAG);
                return;
            }
            Log.i(TAG, VodPlayerImpl2.this + " run in [" + getName() + "] parse config=" + configParser.config + " ,result=" + result);
            if (result != TCEffectPlayerConstant.OK) {
                // A non-OK parse result is posted to the handler and then sent to the listener as
                // the event code itself.
                handler.post(() -> reportParseResult(result));
                return;
            }
            PlayConfig playParams = configParser.config;
            if (playParams != null && !cancelled) {
                VodPlayerImpl2.this.playParams = playParams;
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", playParams.videoWidth);
                bundle.putInt("EVT_PARAM2", playParams.videoHeight);
                // Unlike most events, 200001 is delivered on this parse thread, not on the
                // handler.
                if (playListener != null) {
                    // 解析获得了有效的动效文件配置信息，通知
                    playListener.onPlayEvent(VodPlayerImpl2.this, 200001, bundle);
                }
                VodPlayerImpl2.this.fileContainer = fileContainer;
                // VOD is reused only when the same URL is replayed and a VOD player already
                // exists. Otherwise a new MC start task is posted.
                CancelableRunnable task = startPlayInternal(fileContainer, playUrl.equals(lastPlayUrl) && vodPlayer != null);
                parseTask = task;
                // A cancellation that arrives after the start task was posted marks the task
                // cancelled and pulls it back from the handler.
                if (cancelled) {
                    task.cancelled = true;
                    handler.removeCallbacks(task);
                }
            } else {
                Log.i(TAG, this + " onVideoConfigReady return false and canceled:" + cancelled);
            }
        }

        private void reportParseResult(int result) {
            if (playListener != null) {
                String errorMsg = s5SS55s55_2.S5sSss5Ss5(result, "[TC_MCODEC+LITEAV_SDK] parse config failed with result = ");
                playListener.onPlayEvent(VodPlayerImpl2.this, result, EffectUtils.StringBundles.stringToBundle(errorMsg));
            }
        }
    }

    public ParseConfigThread parseThread;
    /**
     * 1 means play once, and zero or less means loop without end. Passed to the decoders, or
     * turned into remainLoopCount on the VOD path.
     */
    public int loopCount = 1;
    /**
     * Loops still to play on the VOD path, counted down in onPlayEvent when event 6001 arrives.
     */
    public int remainLoopCount = 0;
    public String playUrl;
    /**
     * The URL of the previous startPlay. Comparing it with playUrl decides whether the existing
     * VOD player can be reused.
     */
    public String lastPlayUrl;
    public TCEffectPlayerConstant.VideoMode videoMode = TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL; // 视频播放模式
    public SurfaceTexture surfaceTexture;
    /**
     * Tracks MC playback only. isPlaying() asks the VOD player instead while one exists.
     */
    public boolean playing = false;
    public boolean surfaceReady;
    public boolean pendingStart; // 等待SurfaceTexture创建再执行start播放
    public FileContainer2 fileContainer;
    public PlayConfig playParams;
    public boolean muted = false;
    public int renderRotation;
    public int renderMode;
    public float rate;
    public final PlayerListener mcListener = new McListener(this);
    static final String TAG = "TCEffect.MC.VOD";

    public VodPlayerImpl2(Context context) {
        this.context = context;
        Log.d(TAG, TextBuilder.createBuilder("SdkVersion:").append(TCEffectAnimView.getSdkVersion()).toString());
        this.configParser = new ConfigParser(this);
    }

    @Override
    public TCEffectConfig.AnimType getAnimType() {
        return TCEffectConfig.AnimType.MP4;
    }

    @Override
    public int getState() {
        // Returns the pipeline's texture id, or 0 when no pipeline exists.
        return renderPipeline != null ? renderPipeline.getTextureId() : 0;
    }

    @Override
    public ConfigParser getConfigParser() {
        return configParser;
    }

    @Override
    public PluginManager getPluginHolder() {
        return pluginHolder;
    }

    @Override
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        // Reset first, so on the MC path remainLoopCount stays 0 and only the decoders count
        // loops.
        remainLoopCount = 0;

        if (vodPlayer != null) {
            vodPlayer.setLoop(loopCount != 1);

            // Same rule as the MC error fallback: loopCount 3 gives 2 loops left, and zero or less
            // gives Integer.MAX_VALUE - 1.
            remainLoopCount = loopCount <= 0 ? Integer.MAX_VALUE - 1 : loopCount - 1;

            Log.d(TAG, this + " setLoopCount for VOD loopCount:" + loopCount + ", setVodLoop:" + (loopCount != 1) + ", remainLoopCount:" + remainLoopCount);
        } else {
            Log.d(TAG, this + " setLoopCount for MC loopCount:" + loopCount);
            if (mcPlayer != null) {
                mcPlayer.setLoopCount(loopCount);
            }
            if (mcAudioPlayer != null) {
                mcAudioPlayer.setLoopCount(loopCount);
            }
        }
    }

    @Override
    public void setConfig(TCEffectConfig config) {
        this.effectConfig = config;
    }

    @Override
    public void setPlayListener(ITCEffectPlayListener playListener) {
        this.playListener = playListener;
        if (null != vodPlayer) {
            vodPlayer.setVodListener(this);
        }
    }

    @Override
    public boolean isPlaying() {
        // The VOD player's own state wins while it exists. Otherwise the MC playing flag answers.
        return vodPlayer != null ? vodPlayer.isPlaying() : playing;
    }

    @Override
    public void setRate(float rate) {
        this.rate = rate;
        if (vodPlayer != null) {
            vodPlayer.setRate(rate);
        } else {
            Log.w(TAG, "setRate for TC_MCODEC is NOT support now!");
        }
    }

    @Override
    public void setMute(boolean z) {
        // Saved even when no player exists yet, so startPlayWithConfig and the VOD fallback can
        // apply it later.
        muted = z;
        if (vodPlayer != null) {
            vodPlayer.setMute(z);
        } else if (mcAudioPlayer != null) {
            mcAudioPlayer.discardOutput = z;
        }
    }

    @Override
    public void setRotation(int i) {
        // An unchanged rotation returns early. The value is still saved for a later VOD fallback
        // when MC cannot apply it.
        if (renderRotation == i) {
            return;
        }
        this.renderRotation = i;

        if (vodPlayer != null) {
            vodPlayer.setRenderRotation(i);
        } else {
            Log.w(TAG, "setRenderRotation for TC_MCODEC is NOT support now!");
        }
    }

    @Override
    public void setRenderMode(int i) {
        if (renderMode == i) {
            return;
        }
        this.renderMode = i;
        VodPlayerReflect player = vodPlayer;
        if (player != null) {
            player.setRenderMode(i);
        } else {
            Log.w(TAG, "setRenderMode for TC_MCODEC is NOT support now!");
        }
    }

    @Override
    public final void release() {
        BindingViewHolder.release(this);
    }

    @Override
    public void stop() {
        // surfaceReady is cleared before stopPlay, which itself clears playListener and the render
        // pipeline.
        surfaceReady = false;
        stopPlay(true);
        surfaceTexture = null;
        if (mcPlayer != null) {
            HardDecodePlayer hardDecodePlayer = (HardDecodePlayer) mcPlayer;
            // A running decoder is only flagged for release and stopped, while an idle one is
            // released at once. The audio player is handled the same way.
            if (hardDecodePlayer.running) {
                hardDecodePlayer.releaseRequested = true;
                hardDecodePlayer.stop();
            } else {
                hardDecodePlayer.release();
            }
        }
        if (mcAudioPlayer != null) {
            if (mcAudioPlayer.running) {
                mcAudioPlayer.releaseRequested = true;
                mcAudioPlayer.stopRequested = true;
            } else {
                mcAudioPlayer.release();
            }
        }
    }

    @Override
    public void setAnimView(TCEffectAnimView tCEffectAnimView) {
        this.animView = tCEffectAnimView;
    }

    @Override
    public TCEffectAnimView getAnimView() {
        return animView;
    }

    @Override
    public int startPlay(String playUrl) {
        Log.i(TAG, "[startPlay], playUrl = " + playUrl);
        // An empty or null URL fails at once with -10008, and no listener event is sent.
        if (TextUtils.isEmpty(playUrl)) {
            return -10008;
        }

        // 读取Auth的静态状态，确保其已加载
        int licenseState = Auth.licenseState;
        if (!BeautyController.isAuthorized("tceffect_player")) {
            Log.e(TAG, "[startPlay], License checked failed! tceffect player license required!");
            // A license failure is reported twice: posted to the listener as -10009 and returned
            // as -10009.
            handler.post(() -> {
                if (playListener != null) {
                    playListener.onPlayEvent(this, -10009, EffectUtils.StringBundles.stringToBundle(
                            "[TC_MCODEC+LITEAV_SDK] License checked failed! tceffect player license required!"));
                }
            });
            return -10009;
        }
        // The previous URL must be saved before playUrl changes, because the reuse-VOD check
        // compares the two.
        lastPlayUrl = this.playUrl;
        this.playUrl = playUrl;
        try {
            startPlayWithConfig(new FileContainer2(playUrl));
        } catch (FileNotFoundException e) {
            Log.e(TAG, "[startPlayByFilePath] FileNotFoundException, error= " + e);
            // Setup errors go to the listener synchronously: -10006 for a missing file, -20000 for
            // any other throwable. startPlay still returns 0 in these cases.
            if (playListener != null) {
                String errorMsg = "[TC_MCODEC+LITEAV_SDK] play failed, error = " + e;
                playListener.onPlayEvent(this, -10006, EffectUtils.StringBundles.stringToBundle(errorMsg));
            }
        } catch (Throwable th) {
            Log.e(TAG, TextBuilder.createBuilder("[startPlayByFilePath] error= ").append(Log.getStackTrace(th)).toString());
            if (playListener != null) {
                String errorMsg = TextBuilder.createBuilder("[TC_MCODEC+LITEAV_SDK] play failed error = ")
                        .append(Log.getStackTrace(th)).toString();
                playListener.onPlayEvent(this, -20000, EffectUtils.StringBundles.stringToBundle(errorMsg));
            }
        }
        return 0;
    }

    /**
     * Synchronized because both the parse thread and the main thread call it. It returns the
     * posted task so callers can cancel it and remove it from the handler.
     */
    public final synchronized CancelableRunnable startPlayInternal(FileContainer2 fileContainer, boolean useVOD) {
        DebugLogger.log(TextBuilder.createBuilder("innerStartPlay useVod :").append(useVOD).append(", fileContainer:"), fileContainer.path, TAG);
        if (useVOD) {
            return startVodPlay(fileContainer);
        }
        // Starting clears any wait for the surface, so onSurfaceReady will not start the same file
        // again.
        pendingStart = false;
        StartMcPlayTask task = new StartMcPlayTask(this, fileContainer);
        handler.post(task);
        return task;
    }

    public final synchronized CancelableRunnable startVodPlay(FileContainer2 fileContainer) {
        DebugLogger.log(TextBuilder.createBuilder("innerStartPlayForVOD fileContainer:"), fileContainer.path, TAG);
        pendingStart = false;
        VodStartTask task = new VodStartTask(this, fileContainer);
        handler.post(task);
        return task;
    }

    @Override
    public void pause() {
        if (vodPlayer != null) {
            // On the VOD backend this pauses the VOD player.
            vodPlayer.pause();
        } else {
            // The MC path pauses by setting flags on both decoders and clearing the playing flag.
            // A progress message then handled does not reschedule itself.
            if (mcPlayer != null) {
                ((HardDecodePlayer) mcPlayer).paused = true;
            }
            if (mcAudioPlayer != null) {
                mcAudioPlayer.paused = true;
            }
            playing = false;
        }
    }

    @Override
    public void resume() {
        if (vodPlayer != null) {
            vodPlayer.resume();
        } else {
            if (mcPlayer != null) {
                // Restarts the decoder and the progress loop at once, since pause let the loop
                // lapse.
                mcPlayer.start();
                if (isProgressCallbackEnabled() && !isUsingVod()) {
                    // start progress callback for MCode
                    handler.sendEmptyMessage(1000);
                }
            }
            if (mcAudioPlayer != null) {
                mcAudioPlayer.resume();
            }
            // Set even when no decoder exists.
            playing = true;
        }
    }

    @Override
    public void requestUpdateResource() {
        // The pipeline is told a loop ended only when the plugin manager reports that its plugins
        // were updated.
        if (pluginHolder.requestUpdatePlugins() && renderPipeline != null) {
            renderPipeline.onLoopEnd();
        }
    }

    @Override
    public void setMixFetchResourceHandler(IFetchResource iFetchResourceHandler) {
        PluginManager pluginHolder = this.pluginHolder;
        if (pluginHolder.defaultPlugin != null) {
            pluginHolder.defaultPlugin.setMixFetchResourceHandler(iFetchResourceHandler);
        }
    }

    @Override
    public void setMixOnResourceClickListener(OnResourceClickListener onResourceClickListener) {
        PluginManager pluginHolder = this.pluginHolder;
        if (pluginHolder.defaultPlugin != null) {
            pluginHolder.defaultPlugin.setMixOnResourceClickListener(onResourceClickListener);
        }
    }

    @Override
    public void seekTo(long j) {
        if (vodPlayer != null) {
            // The value is divided by 1000 before it reaches the VOD player, so 2500 becomes 2.5.
            vodPlayer.seek(j / 1000f);
        } else {
            Log.w(TAG, "seek for TC_MCODEC is NOT support now!");
        }
    }

    @Override
    public final void setStartTime(long startTime) {
        BindingViewHolder.setStartTime(this, startTime);
    }

    @Override
    public final void setEndTime(long endTime) {
        BindingViewHolder.setEndTime(this, endTime);
    }

    public int getDurationMs() {
        if (isUsingVod()) {
            // On VOD, the player's duration is truncated to an int. On MC, the decoder's
            // durationMs is used, or 0 when no decoder exists.
            return (int) vodPlayer.getDuration();
        } else {
            return mcPlayer != null ? (int) mcPlayer.durationMs : 0;
        }
    }

    public final boolean isUsingVod() {
        return vodPlayer != null;
    }

    public final boolean isProgressCallbackEnabled() {
        // Progress callbacks are off when no config has been set.
        return effectConfig != null ? effectConfig.isEnableProgressCallback() : false;
    }

    public static boolean setPlayingFlag(VodPlayerImpl2 player, boolean playing) {
        player.playing = playing;
        return playing;
    }

    public static boolean setPendingStart(VodPlayerImpl2 player, boolean pendingStart) {
        player.pendingStart = pendingStart;
        return pendingStart;
    }

    // 发送进度消息；finalProgress为true时以总时长作为进度
    public static void scheduleProgressMessage(VodPlayerImpl2 player, boolean finalProgress, int delayMs) {
        // Does nothing unless progress callbacks are enabled and the MC path is in use. A final
        // message carries the current duration in arg2.
        if (player.isProgressCallbackEnabled() && !player.isUsingVod()) {
            Message message = new Message();
            message.what = 1000;
            if (finalProgress) {
                message.arg1 = 1;
                message.arg2 = player.getDurationMs();
            }
            player.handler.sendMessageDelayed(message, delayMs);
        }
    }

    /**
     * Runs on the handler and resumes a start that was waiting for a surface, using the same
     * VOD-reuse rule as elsewhere.
     */
    private void onSurfaceReady() {
        surfaceReady = true;
        if (pendingStart) {
            boolean useVod = playUrl.equals(lastPlayUrl) && vodPlayer != null;
            startPlayInternal(fileContainer, useVod);
        }
    }

    @Override
    public void setSurface(SurfaceTexture surfaceTexture, int i, int i2) {
        // No new pipeline is needed in VIDEO_MODE_NONE or when the same texture is set again, so
        // the surface counts as ready at once.
        if (videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE
                || (renderPipeline != null && renderPipeline.surfaceTexture == surfaceTexture)) {
            onSurfaceReady();
        } else {
            AbstractRender renderPipeline = this.renderPipeline;
            if (renderPipeline != null) {
                renderPipeline.release();
            }
            // The split pipeline is chosen only when a parsed config enables split and uses
            // horizontal split mode. Otherwise, including before any config is parsed, the default
            // pipeline is built.
            if (playParams == null || !playParams.splitEnabled || playParams.videoMode != TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL) {
                // The new pipeline gets this player as its surface-ready listener, so readiness in
                // this branch is reported later through onSurfaceReady(Surface).
                this.renderPipeline = new DefaultRenderPipeline(surfaceTexture, i, i2, this);
            } else {
                this.renderPipeline = new SplitRenderPipeline(surfaceTexture, i, i2, this);
            }
            this.renderPipeline.animPluginManager = pluginHolder;
        }
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void setVideoSize(int i, int i2) {
        if (renderPipeline != null) {
            renderPipeline.setSize(i, i2);
        }
    }

    @Override
    public void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode) {
        this.videoMode = videoMode;
    }

    @Override
    public void setVolume(float f) {
    }

    @Override
    public void onPlayEvent(Object obj, int i, Bundle bundle) {
        // Event 2005 is left out of the log because it repeats often.
        if (i != 2005) {
            Log.i(TAG, "onPlayEvent event:" + i);
        }
        if (i == 2009) {
            // 视频尺寸变化
            int width = bundle.getInt("EVT_PARAM1", 0);
            int height = bundle.getInt("EVT_PARAM2", 0);
            // As on the MC path, the listener gets 200003 with the config's size, and only when
            // updateVideoSize reports true.
            if (renderPipeline != null && configParser.updateVideoSize(width, height)) {
                if (playListener != null && configParser.config != null) {
                    Bundle sizeBundle = new Bundle();
                    sizeBundle.putInt("EVT_PARAM1", configParser.config.videoWidth);
                    sizeBundle.putInt("EVT_PARAM2", configParser.config.videoHeight);
                    playListener.onPlayEvent(this, 200003, sizeBundle);
                }
                renderPipeline.setFrameInfo(configParser.config);
            }
            if (renderPipeline != null) {
                renderPipeline.updateBufferSize(width, height);
            }
        } else if (i == 2006) {
            // 一次播放完成
            if (!EffectUtils.hasNoFreezeFrame(effectConfig) && renderPipeline != null) {
                renderPipeline.clearFrame();
            }
        } else if (i == 6001) {
            if (renderPipeline != null) {
                renderPipeline.onLoopStart();
            }
            Log.i(TAG, this + " [VOD] REPORT_INFO_ON_PLAY_EVT_LOOP_ONCE_COMPLETE " + loopCount + ", remainLoopCount:" + remainLoopCount);
            // Countdown example with remainLoopCount 2: the first event leaves 1 and looping stays
            // on, and the second leaves 0 and turns looping off, so the current pass is the last.
            if (remainLoopCount > 0) {
                remainLoopCount--;
                vodPlayer.setLoop(remainLoopCount > 0);
            }
        } else if (i == 2003 && playListener != null) {
            // The VOD duration is multiplied by 1000 for the anim info, so 2.5 becomes 2500. Event
            // 200004 is sent before the 2003 itself is forwarded below.
            if (vodPlayer != null && configParser.config != null) {
                int videoWidth = configParser.config.videoWidth;
                int videoHeight = configParser.config.videoHeight;
                float f = vodPlayer.getDuration();
                TCEffectAnimInfo.MixInfo mixInfo = this.pluginHolder.defaultPlugin.getMixInfo();
                TCEffectAnimInfo animInfo = new TCEffectAnimInfo(1, (long) (f * 1000f), videoWidth, videoHeight, configParser.config.animExtra, mixInfo);
                Log.i(TAG, TextBuilder.createBuilder("onPlayEvent callback animInfo : ").append(EffectUtils.AnimInfoBundles.describe(animInfo)).toString());
                playListener.onPlayEvent(this, 200004, EffectUtils.AnimInfoBundles.toBundle(animInfo));
            }
        }

        // 播放相关事件回调
        if (playListener != null) {
            // Every VOD event, including those handled above, is then forwarded unchanged.
            playListener.onPlayEvent(this, i, bundle);
        }
    }

    public final void startPlayWithConfig(FileContainer2 fileContainer) {
        // The current MC decoders are stopped before anything new is created, so two decoders
        // never feed the same surface.
        if (mcPlayer != null) {
            mcPlayer.stop();
        }
        if (mcAudioPlayer != null) {
            mcAudioPlayer.stopRequested = true;
        }

        boolean useVOD = playUrl.equals(lastPlayUrl) && vodPlayer != null;

        Log.i(TAG, "startPlay useVOD: " + useVOD);
        // New MC decoders take the saved loop count and mute state, since settings made before
        // this point went to the previous instances.
        if (!useVOD) {
            // 无法使用 VOD 渲染，需要创建 AV 解码器
            Log.i(TAG, "startPlay can not use VOD,so create AV Decoder");
            mcPlayer = new HardDecodePlayer();
            mcPlayer.setLoopCount(loopCount);
            mcAudioPlayer = new AudioPlayer();
            mcAudioPlayer.setLoopCount(loopCount);
            mcAudioPlayer.discardOutput = muted;
        }
        // VIDEO_MODE_NONE skips config parsing. The old config is cleared and playback starts
        // directly with the file.
        if (videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            this.fileContainer = fileContainer;
            playParams = null;
            if (configParser != null) {
                configParser.reset();
            }
            startPlayInternal(fileContainer, useVOD);
            return;
        }
        // 1. 先解析配置信息
        Log.i(TAG, this + " startPlay start parse-config task cancel last: " + parseThread);
        // The previous parse thread and any start task it posted are cancelled. Without this, a
        // slow parse of an older file could start playing after this newer request.
        if (parseThread != null) {
            PlayerLog.log(new StringBuilder().append(this).append(" cancel in [").append(parseThread.getName()).append("] with: "),
                    parseThread.fileContainer, TAG);
            parseThread.cancelled = true;
            if (parseThread.parseTask != null) {
                PlayerLog.log(new StringBuilder().append(this).append(" cancel runnable[").append(parseThread.parseTask.cancelled)
                        .append("] in [").append(parseThread.getName()).append("] with: "), parseThread.fileContainer, TAG);
                CancelableRunnable parseTask = parseThread.parseTask;
                parseTask.cancelled = true;
                handler.removeCallbacks(parseTask);
                parseThread.parseTask = null;
            }
        }
        parseThread = new ParseConfigThread(fileContainer);
        Log.i(TAG, this + " startPlay start parse-config task for " + fileContainer);
        Log.i(TAG, this + " startPlay start parse-config task in  " + parseThread);
        parseThread.start();
    }

    @Override
    public void onSurfaceReady(Surface surface) {
        // The render callback can arrive on another thread, so the work is moved onto the handler.
        handler.post(() -> onSurfaceReady());
    }

    @Override
    public void stopPlay(boolean z) {
        // true is a full stop: the surface is also dropped, both here and from the MC decoder.
        if (z) {
            surfaceReady = false;
        }
        pendingStart = false;
        if (vodPlayer == null) {
            Log.i(TAG, "stopPlay with MC");
            if (mcPlayer != null) {
                mcPlayer.listener = null;
                if (z) {
                    mcPlayer.surface = null;
                }
                mcPlayer.stop();
            }
            if (mcAudioPlayer != null) {
                mcAudioPlayer.stopRequested = true;
            }
        } else {
            Log.i(TAG, "stopPlay with VOD");
            // The VOD listener and surface are detached before stopping, so no further VOD events
            // reach onPlayEvent.
            vodPlayer.setVodListener(null);
            vodPlayer.setSurface(null);
            vodPlayer.stopPlay(z);
        }
        if (this.renderPipeline != null) {
            this.renderPipeline.clearFrame();
            this.renderPipeline.release();
            this.renderPipeline = null;
        }
        if (playerAssistant != null) {
            Log.i(TAG, "stopPlay destroy player assistor");
            AssistantManager.destroyPlayerAssistor(playerAssistant);
            playerAssistant = null;
        }
        // The play listener is cleared, so setPlayListener must be called again before the next
        // play for its events to arrive.
        playListener = null;
        playing = false;
    }

    @Override
    public String toString() {
        return TextBuilder.createBuilder("MC+VODPlayerImpl@").append(Integer.toHexString(hashCode())).toString();
    }

    @Override
    public final void setAudioFrameDataListener(ITCEffectAudioFrameDataListener iTCEffectAudioFrameDataListener) {
        BindingViewHolder.setAudioFrameDataListener(this, iTCEffectAudioFrameDataListener);
    }
}
