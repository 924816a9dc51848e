/*
 * Plays a PAG animation file into the ScalingImageView found inside a TCEffectAnimView and reports
 * its lifecycle to an ITCEffectPlayListener. startPlay checks the license, clears the previous
 * play's state and loads the file on a background executor. The loader applies any rate or
 * duration set before loading, gives the composition to the view, attaches AnimationCallback, and
 * posts tasks that size and show the view. The main-looper handler runs a self-rescheduling
 * progress timer while the view plays. pagFile, playUrl and the duration fields are shared by the
 * caller, the loader and the handler, and pending rate and duration are handed over under this
 * object's monitor; setAnimView must run before startPlay for a load to reach a view.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tencent.libtcpag.PAGComposition;
import com.tencent.libtcpag.PAGFile;
import com.tencent.libtcpag.PAGImageView;
import com.tencent.tcmediax.impl.TCMediaXBase.BeautyController;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectAudioFrameDataListener;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.config.MixConfig;
import com.tencent.tcmediax.tceffectplayer.logging.DebugLogger;
import com.tencent.tcmediax.tceffectplayer.mixplugin.PluginManager;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.player2.ScalingImageView;
import com.tencent.tcmediax.tceffectplayer.player2.TaskExecutor;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.tceffectplayer.utils.Auth;
import com.tencent.tcmediax.utils.Log;

import delegates.EffectPlayerDelegate;

public class MixSource implements EffectPlayer {
    public ScalingImageView animView;
    public ITCEffectPlayListener playListener;
    public PAGFile pagFile;
    public String playUrl;
    public MixConfig mixResource;
    public TCEffectConfig config;
    public int scaleMode;
    public final PluginManager plugins = new PluginManager(this);

    /**
     * The context argument is not kept; the view arrives later through setAnimView.
     */
    public MixSource(Context cxt) {
        Log.i("TCEffect.TEPG", "create new " + this + " with SdkVersion:" + TCEffectAnimView.getSdkVersion());
    }

    /**
     * Lowered by pause, resume and setLoopCount around their view calls, so AnimationCallback
     * ignores updates that those calls trigger.
     */
    public boolean updateEnabled = true;
    /**
     * Runs on the main thread; message 1000 is the progress tick, and arg1 of 1 marks a tick that
     * carries the composition duration in milliseconds in arg2.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                int progressMS = 0;
                if (animView != null) {
                    int currFrame = Math.max(0, animView.currentFrame());
                    int numFrames = animView.numFrames();
                    long duration = animView.getComposition().duration();
                    if (numFrames != 0) {
                        // The frame position is scaled to the composition duration, which is in
                        // microseconds, then turned into milliseconds: frame 30 of 60 in a
                        // 2,000,000 µs composition gives 0.5 × 2,000,000 / 1000 = 1000 ms.
                        progressMS = (int) ((float) currFrame / numFrames * duration) / 1000;
                    }
                }
                // The composition duration in milliseconds is used unless the message carries its
                // own.
                int durationMS = (int) animView.getComposition().duration() / 1000;
                // A duration-carrying tick reports progress equal to the duration, so the listener
                // sees the full length on that tick.
                if (msg.arg1 == 1) {
                    durationMS = msg.arg2;
                    progressMS = durationMS;
                }
                // No progress event is sent while either value is zero, as on the first frame.
                if (durationMS != 0 && progressMS != 0) {
                    ITCEffectPlayListener listener = playListener;
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EVT_PLAY_DURATION_MS", durationMS);
                        bundle.putInt("EVT_PLAY_PROGRESS_MS", progressMS);
                        listener.onPlayEvent(MixSource.this, 2005, bundle);
                    }
                }
                // Removing queued ticks before scheduling the next keeps a single timer chain;
                // once the view stops playing, the chain ends until resume or a new start.
                if (animView.isPlaying()) {
                    MixSource.this.handler.removeMessages(1000);
                    int intervalMS = 200;
                    TCEffectConfig cfg = config;
                    if (cfg != null) {
                        intervalMS = cfg.getProgressCallbackIntervalMs();
                    }
                    sendProgressMessage(MixSource.this, false, intervalMS);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Progress callbacks are off until a config is set.
     */
    public final boolean isProgressCallbackEnabled() {
        if (this.config != null) {
            return this.config.isEnableProgressCallback();
        }
        return false;
    }

    /**
     * Set once a loaded file starts playing and cleared by the first matching frame update, which
     * fires the play-started event.
     */
    public boolean startPending = false;
    /**
     * Long.MIN_VALUE and -1 mean no pending duration and no pending rate; a value waits here when
     * setRate or setDuration is called before a composition exists, and the loader applies it.
     */
    public long pendingDuration = Long.MIN_VALUE;
    public float pendingRate = -1;
    /**
     * originDuration is the file's own length and curDuration the length after any stretch, both
     * in microseconds.
     */
    public long originDuration = 0;
    public long curDuration = 0;
    /**
     * Clears what belongs to one play and leaves pending rate, pending duration and startPending
     * unchanged; the empty playUrl turns any still-queued size or show task into a no-op.
     */
    public final void resetState() {
        this.originDuration = 0;
        this.curDuration = 0;
        this.pagFile = null;
        this.mixResource = null;
        this.playUrl = "";
    }

    public int rotation = 0;

    @Override
    public void setConfig(TCEffectConfig cfg) {
        this.config = cfg;
    }

    @Override
    public void setPlayListener(ITCEffectPlayListener listener) {
        this.playListener = listener;
    }

    @Override
    public void setAnimView(TCEffectAnimView animView) {
        // The search is skipped when the held view already sits inside the given container.
        if (this.animView != null && this.animView.getParent() == animView) {
            return;
        }
        // The first ScalingImageView child is taken; if none is found, any view held earlier stays
        // in use.
        for (int i = 0; i < animView.getChildCount(); i++) {
            View child = animView.getChildAt(i);
            if (child instanceof ScalingImageView) {
                this.animView = (ScalingImageView) child;
                break;
            }
        }
        if (this.animView == null) {
            Log.e("TCEffect.TEPG", this + " TEPGImpl setAnimView not found imageView");
        }
    }

    @Override
    public void setMixFetchResourceHandler(IFetchResource handler) {
        IAlphaAnimPlugin plugin = this.plugins.defaultPlugin;
        if (plugin != null) {
            plugin.setMixFetchResourceHandler(handler);
        }
    }

    @Override
    public void setMixOnResourceClickListener(OnResourceClickListener listener) {
        IAlphaAnimPlugin plugin = this.plugins.defaultPlugin;
        if (plugin != null) {
            plugin.setMixOnResourceClickListener(listener);
        }
    }

    @Override
    public void seekProgress(float progress) {
        int numFrames = animView.numFrames();
        // progress is a fraction of the whole: with 100 frames, 0.5 lands on frame 50, while 1.0
        // gives 100 and is clamped to 99; with no frames the result is 0.
        int seekFrame = (int) (numFrames * progress);
        seekFrame = Math.max(0, Math.min(numFrames - 1, seekFrame));
        Log.d("TCEffect.TEPG", this + "seekProgress progress:" + progress + ", numFrames:" + numFrames + ", seekFrame:" + seekFrame);
        animView.setCurrentFrame(seekFrame);
    }

    @Override
    public PluginManager getPluginManager() {
        return this.plugins;
    }

    @Override
    public int startPlay(String playUrl) {
        Log.i("TCEffect.TEPG", this + " [startPlay] playUrl:" + playUrl);
        int authCode = Auth.authCode;
        // Without the license the call returns -10009 at once, and the listener hears the same
        // code later on the main thread.
        if (!BeautyController.isAuthorized("tceffect_player")) {
            Log.e("TCEffect.TEPG", this + " [startPlay], License checked failed! tceffect player license required!");
            handler.post(this::notifyLicenseFailed);
            return -10009;
        }

        // Event 1000001 with EVT_PARAM1 false is sent only when EffectUtils reports no freeze
        // frame for the config.
        if (EffectUtils.hasNoFreezeFrame(this.config)) {
            if (this.playListener != null) {
                Bundle pauseState = new Bundle();
                pauseState.putBoolean("EVT_PARAM1", false);
                this.playListener.onPlayEvent(this, 1000001, pauseState);
                DebugLogger.log(new StringBuilder().append(this), " [clearLast] clear finish", "TCEffect.TEPG");
            }
        } else {
            Log.i("TCEffect.TEPG", this + " [clearLast] no need!");
        }
        // The reset and the new playUrl are set before the load is queued, so a loader still
        // running for an older URL sees the mismatch below and drops its result.
        resetState();
        this.playUrl = playUrl;
        Log.i("TCEffect.TEPG", this + " [startPlay] start loadAndPrepare for :" + playUrl);
        TaskExecutor.InstanceHolder.INSTANCE.executor.execute(new Runnable() {
            @Override
            public void run() {
                DebugLogger.log(new StringBuilder().append(MixSource.this).append(" [startPlay] loadAndPrepare start run for "), playUrl, "TCEffect.TEPG");
                // Runs off the main thread; a file that fails to load is reported as -10006.
                PAGFile pagFile1 = PAGFile.Load(playUrl);
                if (pagFile1 == null) {
                    Log.e("TCEffect.TEPG", MixSource.this + " [startPlay], execute pagFile is null!");
                    handler.post(this::notifyBadAnimation);
                    return;
                }
                String path = pagFile1.path();
                // A later startPlay replaces playUrl, so only the most recent request goes on to
                // prepare.
                if (!path.equals(MixSource.this.playUrl)) {
                    Log.e("TCEffect.TEPG", MixSource.this + " [startPlay], execute pagFile not match!");
                    return;
                }
                // A failure while preparing is logged and reported as a bad animation instead of
                // escaping into the executor.
                try {
                    preparePlay(pagFile1);
                } catch (Throwable e) {
                    Log.e("TCEffect.TEPG", MixSource.this + " [startPlay], " + "preparePlay failed with " + "exception : " + Log.getStackTrace(e));
                    handler.post(this::notifyBadAnimation);
                }
            }

            private void preparePlay(PAGFile execPagFile) {
                // Without a view the loaded file is dropped and no event is sent.
                if (animView == null) {
                    Log.e("TCEffect.TEPG", MixSource.this + " [startPlay-prepare] bad pagImageView");
                    return;
                }
                mixResource = new MixConfig(execPagFile);
                mixResource.setImageView(animView);
                IAlphaAnimPlugin plugin = plugins.defaultPlugin;
                // Plugin resources are configured and reloaded only when a fetch handler has been
                // set.
                IFetchResource fetchHandler = plugin == null ? null : plugin.getMixFetchResourceHandler();
                if (fetchHandler != null) {
                    int numImages = execPagFile.numImages();
                    int numTexts = execPagFile.numTexts();
                    Log.i("TCEffect.TEPG", MixSource.this + " [startPlay-prepare] " + "TEPG numImages :" + numImages);
                    Log.i("TCEffect.TEPG", MixSource.this + "[startPlay-prepare] " + "TEPG numTexts  :" + numTexts);
                    plugins.configurePlugins(mixResource);
                    for (IAlphaAnimPlugin plugin1 : plugins.plugins) {
                        plugin1.requestReloadResource();
                    }
                }

                // This block holds the same monitor as setRate and setDuration, so a value set
                // during the load is either stored as pending and applied here, or applied
                // directly to the pagFile assigned here.
                synchronized (MixSource.this) {
                    pagFile = execPagFile;
                    originDuration = curDuration = execPagFile.duration();
                    Log.i("TCEffect.TEPG", MixSource.this + " [startPlay-prepare] origin:" + originDuration + ", pendingDurationInMilliSec:" + pendingDuration + ", pendingPlayRate:" + pendingRate + ", curPagFile:" + pagFile);
                    if (pendingRate > 0 || pendingDuration != Long.MIN_VALUE) {
                        // A pending rate wins over a pending duration: a 3,000,000 µs file at rate
                        // 2 becomes 1,500,000 µs, while a pending 2000 ms becomes 2,000,000 µs; a
                        // non-positive result selects stretch mode 0.
                        long durationInMicroSec = pendingRate > 0 ? (long) (originDuration / pendingRate) : pendingDuration * 1000;
                        int stretchMode = durationInMicroSec <= 0 ? 0 : 1;
                        Log.i("TCEffect.TEPG", MixSource.this + " [startPlay-prepare] setDuration durationInMicroSec:" + durationInMicroSec + ", stretchMode:" + stretchMode);
                        execPagFile.setTimeStretchMode(stretchMode);
                        execPagFile.setDuration(durationInMicroSec);

                        curDuration = durationInMicroSec;
                        pendingDuration = Long.MIN_VALUE;
                        pendingRate = -1;
                    }
                }


                // Removing before posting leaves at most one queued instance of each task.
                handler.removeCallbacks(updateSizeTask);
                handler.post(updateSizeTask);

                // Removing first keeps the callback from being registered twice across repeated
                // starts.
                animView.removeListener(animListener);
                animView.addListener(animListener);

                animView.setComposition(execPagFile);
                animView.play();

                handler.removeCallbacks(showViewTask);
                handler.post(showViewTask);
                // Marks the load as waiting for its first frame update, which AnimationCallback
                // turns into the started event.
                startPending = true;
                Log.i("TCEffect.TEPG", MixSource.this + " [startPlay-prepare] finish curPagFile:" + pagFile);
            }

            private void notifyBadAnimation() {
                if (playListener != null) {
                    playListener.onPlayEvent(MixSource.this, -10006, EffectUtils.StringBundles.stringToBundle("[TEPG] bad animation file"));
                }
            }
        });
        // 0 means the load was queued; load and prepare failures arrive later through the
        // listener.
        return 0;
    }

    /**
     * Applies the loaded composition's width and height to the view.
     */
    public final Runnable updateSizeTask = new Runnable() {
        @Override
        public void run() {
            final PAGComposition compositionNow = pagFile;
            Log.i("TCEffect.TEPG", MixSource.this + " updateVSizeTask run with :" + compositionNow);
            // Does nothing after a reset, when pagFile is null or playUrl is empty.
            if (compositionNow != null && !TextUtils.isEmpty(playUrl)) {
                if (animView != null) {
                    Log.i("TCEffect.TEPG", MixSource.this + " updateVSizeTask run inner with :" + compositionNow);
                    animView.setVideoSize(compositionNow.width(), compositionNow.height());
                }
            }
        }
    };
    /**
     * Makes the view visible once a composition is loaded; a clearing stopPlay cancels this task
     * and hides the view.
     */
    public final Runnable showViewTask = new Runnable() {
        @Override
        public void run() {
            final PAGFile compositionNow = pagFile;
            Log.i("TCEffect.TEPG", MixSource.this + " showPagIVTask run with :" + compositionNow);
            if (compositionNow != null && !TextUtils.isEmpty(playUrl)) {
                if (animView != null && animView.getVisibility() != View.VISIBLE) {
                    animView.setVisibility(ScalingImageView.VISIBLE);
                }
            }
        }
    };
    /**
     * One listener instance lives as long as this player, so removeListener in preparePlay and
     * stopPlay finds the one that was added.
     */
    public final PAGImageView.PAGImageViewListener animListener = new AnimationCallback(this);

    @Override
    public void requestUpdateResource() {
        // Resources are reloaded only when the plugin manager reports a change.
        if (this.plugins.requestUpdatePlugins()) {
            for (IAlphaAnimPlugin plugin : plugins.plugins) {
                plugin.requestReloadResource();
            }
        }
    }

    @Override
    public String toString() {
        // Logs identify each player by this prefix and its hash code.
        return TextBuilder.createBuilder("TEPGImpl@").append(Integer.toHexString(hashCode())).toString();
    }

    @Override
    public final void setSurface(SurfaceTexture st, int width, int height) {
        // Surface, prepare, end time, video size, audio data, video mode and release are all
        // handed to EffectPlayerDelegate together with this player.
        EffectPlayerDelegate.setSurface(this, st, width, height);
    }

    @Override
    public void setRotation(int degree) {
        // Rotation starts at 0, so a first call with 0 does not reach the view.
        if (rotation == degree) {
            return;
        }
        rotation = degree;
        animView.setVideoRotation(degree);
    }

    @Override
    public void setScaleMode(int scaleMode) {
        // The field starts at 0, so a first call with 0 returns here without touching the view.
        if (this.scaleMode == scaleMode) {
            return;
        }
        // Player mode 2 maps to FIT_XY with view mode 1; 1 maps to FIT_CENTER and 0 to
        // CENTER_CROP, both with view mode 3; any other value gives no scale type and view mode 0.
        int viewScaleMode = 1;
        TCEffectPlayerConstant.ScaleType scaleType;
        if (scaleMode == 2) {
            scaleType = TCEffectPlayerConstant.ScaleType.FIT_XY;
        } else if (scaleMode == 1) {
            scaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
            viewScaleMode = 3;
        } else if (scaleMode != 0) {
            viewScaleMode = 0;
            scaleType = null;
        } else {
            scaleType = TCEffectPlayerConstant.ScaleType.CENTER_CROP;
            viewScaleMode = 3;
        }
        this.scaleMode = scaleMode;
        animView.setScaleMode(viewScaleMode);
        animView.setScaleType(scaleType);
    }

    @Override
    public void setLoopCount(int loopCount) {
        Log.d("TCEffect.TEPG", this + " setLoopCount for VOD loopCount:" + loopCount);
        // Restarting after the change applies the new repeat count to the running playback, and
        // updateEnabled is lowered so updates from this restart are not taken as a new start.
        if (animView.isPlaying()) {
            updateEnabled = false;
            animView.pause();
            animView.setRepeatCount(loopCount);
            animView.play();
            updateEnabled = true;
        } else {
            animView.setRepeatCount(loopCount);
        }
    }

    @Override
    public void resume() {
        Log.i("TCEffect.TEPG", this + " resume");
        updateEnabled = false;
        animView.play();
        updateEnabled = true;

        // The tick is sent now rather than after an interval, so progress reporting restarts at
        // once.
        if (isProgressCallbackEnabled()) {
            handler.sendEmptyMessage(1000);
        }
    }

    @Override
    public void pause() {
        Log.i("TCEffect.TEPG", this + " pause");
        updateEnabled = false;
        animView.pause();
        updateEnabled = true;

        if (isProgressCallbackEnabled()) {
            // Dropping queued ticks ends the progress chain until resume.
            handler.removeMessages(1000);
        }
    }

    @Override
    public synchronized void setRate(float playRate) {
        Log.d("TCEffect.TEPG", this + " setRate playRate:" + playRate + ", pendingPlayRate:" + pendingRate + ", originDur:" + originDuration);

        // Zero or negative rates are ignored, and any earlier pending value is kept.
        if (playRate <= 0) {
            Log.d("TCEffect.TEPG", this + " setRate return with bad param playRate:" + playRate);
            return;
        }

        if (pagFile != null && originDuration > 0) {
            // The rate is converted to a length in milliseconds, so a 4,000,000 µs file at rate 2
            // gives 2000 ms; rates always scale the original length, not the current one.
            setDuration((long) (originDuration / playRate / 1000.0F));
        } else {
            Log.d("TCEffect.TEPG", this + " setRate return with no composition");
            // Stored until the loader applies it; any pending duration is cleared, so the newest
            // call wins.
            pendingRate = playRate;
            pendingDuration = Long.MIN_VALUE;
        }
    }

    @Override
    public final void prepare() {
        EffectPlayerDelegate.prepare(this);
    }

    @Override
    public synchronized void setDuration(long durationInMilliSec) {
        // Any pending rate is dropped and the duration is kept as pending, which is all that
        // happens when no composition exists yet.
        pendingRate = -1;
        pendingDuration = durationInMilliSec;
        long durInMicSec = durationInMilliSec * 1000;
        final PAGFile compositionNow = pagFile;
        Log.d("TCEffect.TEPG", this + " setDuration durationInMilliSec:" + durationInMilliSec + ", durInMicSec:" + durInMicSec + ", composition:" + compositionNow);
        if (compositionNow == null) {
            return;
        }

        int stretchMode = durInMicSec <= 0 ? 0 : 1;
        Log.d("TCEffect.TEPG", this + " setDuration do action with stretchMode:" + stretchMode);
        compositionNow.setTimeStretchMode(stretchMode);
        compositionNow.setDuration(durInMicSec);

        // Once applied, the pending value is cleared and curDuration follows it; seekTo and the
        // info event read curDuration.
        pendingDuration = Long.MIN_VALUE;
        curDuration = durInMicSec;
    }

    @Override
    public final void setEndTime(long milliSec) {
        EffectPlayerDelegate.setEndTime(this, milliSec);
    }

    @Override
    public final void setVideoSize(int width, int height) {
        EffectPlayerDelegate.setVideoSize(this, width, height);
    }

    @Override
    public final void setAudioFrameDataListener(ITCEffectAudioFrameDataListener listener) {
        EffectPlayerDelegate.setAudioFrameDataListener(this, listener);
    }

    @Override
    public final void setVideoMode(TCEffectPlayerConstant.VideoMode mode) {
        EffectPlayerDelegate.setVideoMode(this, mode);
    }

    @Override
    public void seekTo(long milliSec) {
        // Without a positive length, before a load or after a reset, seeking does nothing.
        if (curDuration <= 0) {
            Log.d("TCEffect.TEPG", this + "seekTo return milliSec:" + milliSec + " with composition :" + pagFile + " and curDur:" + curDuration);
            return;
        }

        int numFrames = animView.numFrames();
        long microSec = milliSec * 1000L;
        // Computed in long before narrowing: 60 frames and 1000 ms in a 2,000,000 µs file give 60
        // × 1,000,000 / 2,000,000 = 30, and the clamp keeps requests past the end on the last
        // frame.
        int seekFrame = (int) (numFrames * microSec / curDuration);
        seekFrame = Math.max(0, Math.min(numFrames - 1, seekFrame));
        animView.setCurrentFrame(seekFrame);
        Log.d("TCEffect.TEPG", this + "seekProgress milliSec:" + milliSec + ", curDur:" + curDuration + ", numFrames:" + numFrames + ", seekFrame:" + seekFrame);
    }

    @Override
    public boolean isPlaying() {
        return animView.isPlaying();
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public void stopPlay(boolean clear) {
        Log.i("TCEffect.TEPG", this + " stopPlay clear:" + clear);
        // State is reset even when the host is gone and the view is left untouched.
        updateEnabled = true;
        resetState();

        // Nothing is stopped once the hosting activity has been destroyed.
        boolean physicallyActive = true;
        Context context = this.animView.getContext();
        // An application context counts as alive; otherwise wrappers are unwrapped to the first
        // Activity, and finding none counts as destroyed.
        if (!(context instanceof Application)) {
            Activity activity = null;
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (activity == null || activity.isDestroyed()) {
                physicallyActive = false;
            }
        }

        if (!physicallyActive) {
            Log.i("TCEffect.TEPG", this + " stopPlay do nothing because hostDestroyed");
            return;
        }
        Log.i("TCEffect.TEPG", this + " stopPlay do stop action");
        // The callback is detached, so no further animation events reach this player.
        animView.removeListener(animListener);
        animView.pause();
        // Only a clearing stop cancels a queued show task and hides the view.
        if (clear) {
            handler.removeCallbacks(showViewTask);
            animView.setVisibility(ScalingImageView.INVISIBLE);
        }
        // Plugins are torn down on each stop that gets past the host check.
        this.plugins.onDestroy();
    }

    @Override
    public final void release() {
        EffectPlayerDelegate.release(this);
    }

    @Override
    public TCEffectConfig.AnimType getAnimType() {
        return TCEffectConfig.AnimType.TCMP4;
    }

    private void notifyLicenseFailed() {
        ITCEffectPlayListener listener = this.playListener;
        if (listener != null) {
            listener.onPlayEvent(this, -10009, EffectUtils.StringBundles.stringToBundle("[TEPG] License checked failed! tceffect player license required!"));
        }
    }

    /**
     * Schedules one progress tick after intervalMS when progress callbacks are on; withDuration
     * attaches the composition duration in milliseconds, and the handler reports it as both
     * duration and progress.
     */
    public static void sendProgressMessage(MixSource playerImpl, boolean withDuration, int intervalMS) {
        if (playerImpl.isProgressCallbackEnabled()) {
            Message msg = new Message();
            msg.what = 1000;
            if (withDuration) {
                msg.arg1 = 1;
                msg.arg2 = (int) playerImpl.animView.getComposition().duration() / 1000;
            }
            playerImpl.handler.sendMessageDelayed(msg, intervalMS);
        }
    }

    public static boolean setAnimStartPending(MixSource playerImpl, boolean pending) {
        playerImpl.startPending = pending;
        return pending;
    }
}
