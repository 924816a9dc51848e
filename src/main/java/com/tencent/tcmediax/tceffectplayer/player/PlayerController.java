/*
 * Drives playback of an effect video through one of three backends (a VOD player, a MediaCodec
 * player or an AdvMediaPlayer) together with a render pipeline built on the view's SurfaceTexture.
 * startPlay checks the license and wraps the URL in a FileContainer2. Unless the video mode is
 * NONE, it then parses the config on a ParseConfigThread, which calls innerStartPlay to post a
 * start task to the main handler. setSurface builds the render pipeline, and onSurfaceReady later
 * marks the surface available and runs a pending start. Most controls go to whichever backend
 * field is non-null, checked in the order VOD, MC, MP. VOD events pass through onPlayEvent, which
 * updates renderer and loop state before forwarding them.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.tencent.tcmediax.tceffectplayer.assist.PlayerAssistor;
import com.tencent.tcmediax.tceffectplayer.config.ConfigParser;
import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.decode.AudioPlayer;
import com.tencent.tcmediax.tceffectplayer.decode.Decoder;
import com.tencent.tcmediax.tceffectplayer.decode.MediaCodecPlayer;
import com.tencent.tcmediax.tceffectplayer.decode.PlayerListener;
import com.tencent.tcmediax.tceffectplayer.decode.VideoDecoder;
import com.tencent.tcmediax.tceffectplayer.container.FileContainer2;
import com.tencent.tcmediax.tceffectplayer.player2.AdvMediaPlayer;
import com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.tceffectplayer.mixplugin.PluginManager;
import com.tencent.tcmediax.tceffectplayer.render.AbstractRender;
import com.tencent.tcmediax.tceffectplayer.render.DefaultRenderPipeline;
import com.tencent.tcmediax.tceffectplayer.render.SplitRenderPipeline;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.tceffectplayer.utils.Auth;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayerReflect;
import com.tencent.tcmediax.utils.Log;

import java.io.FileNotFoundException;

public class PlayerController implements ExtendedEffectPlayer, VodPlayerReflect.PlayEventListener,
        AbstractRender.SurfaceReadyListener {

    /**
     * Each startPlayFromContainer call creates one of these threads and sets canceled on the
     * previous one. The flag is checked before parsing, after parsing, before the config is used,
     * and finally inside a block synchronized on the controller. That last check pairs with the
     * synchronized write in startPlayFromContainer, so a cancel cannot land between the check and
     * innerStartPlay.
     */
    public class ParseConfigThread extends Thread {
        public boolean canceled;
        /**
         * The start task posted by innerStartPlay, kept so that a later start can mark it
         * cancelled and remove it from the main handler.
         */
        public CancelableRunnable startRunnable;
        public FileContainer2 fileContainer;

        public ParseConfigThread(FileContainer2 fileContainer) {
            setName(TextBuilder.createBuilder("ParseConfigThread-")
                    .append(Integer.toHexString(fileContainer.hashCode())).toString());
            ControllerLog.appendAndLog(new StringBuilder().append(PlayerController.this)
                            .append(" create ParseConfigThread:").append(this).append(" with: "),
                    fileContainer, "TCEffect.MP.VOD.MC");
            this.fileContainer = fileContainer;
        }

        /**
         * Runs on the main handler, and the event code sent is the parse result itself.
         */
        private void reportParseFailed(int result) {
            ITCEffectPlayListener listener = playListener;
            if (listener != null) {
                String message = "[MP+MC+VOD] parse config failed with result = " + result;
                listener.onPlayEvent(PlayerController.this, result, EffectUtils.StringBundles.stringToBundle(message));
            }
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            super.run();
            ControllerLog.appendAndLog(new StringBuilder().append(PlayerController.this).append(" run in [")
                    .append(getName()).append("] with: "), fileContainer, "TCEffect.MP.VOD.MC");
            if (canceled) {
                ControllerLog.appendAndLog(new StringBuilder().append(PlayerController.this)
                                .append(" run canceled[1] in [").append(getName()).append("] with: "),
                        fileContainer, "TCEffect.MP.VOD.MC");
                return;
            }
            // The parser is reset first so that a config left from the previous play cannot be
            // reported for this container.
            configLoader.reset();
            int result = configLoader.parse(this.fileContainer, true, videoMode, 0,
                    EffectUtils.getLicenseKey(effectConfig));
            if (canceled) {
                ControllerLog.appendAndLog(new StringBuilder().append(PlayerController.this)
                                .append(" run canceled[2] in [").append(getName()).append("] with: "),
                        fileContainer, "TCEffect.MP.VOD.MC");
                return;
            }
            Log.i("TCEffect.MP.VOD.MC", PlayerController.this + " run in [" + getName() + "] parse config="
                    + configLoader.config + " ,result=" + result);
            if (result != TCEffectPlayerConstant.OK) {
                mainHandler.post(() -> {
                    reportParseFailed(result);
                });
                return;
            }
            PlayConfig playConfig = configLoader.config;
            // A cancel during the listener-free part still stops here, before animConfig or the
            // listener are touched.
            if (playConfig == null || canceled) {
                Log.i("TCEffect.MP.VOD.MC", this + " onVideoConfigReady return false and canceled:" + canceled);
                return;
            }
            // setSurface reads animConfig to choose between the split and default render
            // pipelines.
            animConfig = playConfig;
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_PARAM1", playConfig.videoWidth);
            bundle.putInt("EVT_PARAM2", playConfig.videoHeight);
            ITCEffectPlayListener listener = playListener;
            // Unlike the failure report, event 200001 is sent directly on this worker thread, not
            // posted.
            if (listener != null) {
                listener.onPlayEvent(PlayerController.this, 200001, bundle);
            }
            synchronized (PlayerController.this) {
                if (canceled) {
                    return;
                }
                // Records the container on the controller so onSurfaceAvailable can restart it.
                // innerStartPlay is synchronized on the same monitor and is reentered safely here.
                startRunnable = innerStartPlay(PlayerController.this.fileContainer = fileContainer);
            }
            Log.i("TCEffect.MP.VOD.MC", PlayerController.this
                    + " parse-config finish go innerStartPlay startInnerPlayerRunnable:" + this.startRunnable);
        }
    }

    private static final String TAG = "TCEffect.MP.VOD.MC";
    /**
     * Set by onSurfaceAvailable and reset by stopPlay(true) and onSurfaceTextureDestroyed.
     */
    public boolean surfaceAvailable;

    public final ConfigParser configLoader;
    public Context context;
    public boolean muted;
    public float rate;
    public TCEffectAnimView animView;
    public PlayConfig animConfig;
    public AbstractRender renderer;
    public int renderMode;
    public int renderRotation;
    /**
     * Most dispatch methods test vodPlayer, then mcPlayer, then advMpPlayer. advMpPlayer is final
     * and created in the constructor, so it is the fallback when the other two are null.
     */
    public VodPlayerReflect vodPlayer;
    public MediaCodecPlayer mcPlayer;
    public final AdvMediaPlayer advMpPlayer;
    public PlayerAssistor playerAssistor;
    public final PluginManager resourceManager = new PluginManager(this);

    public ParseConfigThread parseThread;

    /**
     * Marks the surface usable and, if a start was pending, restarts the remembered container
     * through innerStartPlay.
     */
    private void onSurfaceAvailable() {
        surfaceAvailable = true;
        if (startPending) {
            innerStartPlay(fileContainer);
        }
    }

    /**
     * The container of the latest start, reused when the surface becomes available.
     */
    public FileContainer2 fileContainer;
    public boolean startPending;

    public ITCEffectPlayListener playListener;

    public TCEffectConfig effectConfig;

    public final AdvMediaPlayer.Listener mpListener = new MpListener(this);
    public final PlayerListener mcListener = new McListener(this);

    public String playUrl;

    /**
     * The URL of the previous startPlay. innerStartPlay compares it with playUrl to decide whether
     * an existing VOD or MC player can be reused.
     */
    public String lastPlayUrl;

    public SurfaceTexture surfaceTexture;
    public TCEffectPlayerConstant.VideoMode videoMode = TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Extra VOD passes still allowed; onPlayEvent decrements it on each event 6001.
     */
    public int remainLoopCount = 0;
    public int loopCount = 1;

    public PlayerController(Context context) {
        Log.i(TAG, "create new " + this + " with SdkVersion:" + TCEffectAnimView.getSdkVersion());
        this.context = context;
        configLoader = new ConfigParser(this);
        advMpPlayer = new AdvMediaPlayer();
    }

    @Override
    public void setAnimView(TCEffectAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void setConfig(TCEffectConfig config) {
        this.effectConfig = config;
        // The config is also handed straight to the MP backend, which keeps its own reference.
        if (null != advMpPlayer) {
            advMpPlayer.config = config;
        }
    }

    @Override
    public ConfigParser getEffectInfo() {
        return configLoader;
    }

    /**
     * Only the first non-null backend is configured. For VOD, loopCount=3 gives setLoop(true) with
     * remainLoopCount 2, loopCount=1 gives setLoop(false) with 0, and 0 or a negative count gives
     * Integer.MAX_VALUE - 1. The MC and MP backends get the raw count, and remainLoopCount stays 0
     * for them.
     */
    @Override
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        boolean loop = false;
        this.remainLoopCount = 0;
        if (null != vodPlayer) {
            if (loopCount != 1) {
                loop = true;
            }
            vodPlayer.setLoop(loop);
            if (loopCount <= 0) {
                remainLoopCount = Integer.MAX_VALUE - 1;
            } else {
                remainLoopCount = loopCount - 1;
            }
            Log.d(TAG, this + " setLoopCount for VOD loopCount:" + loopCount
                    + ", setVodLoop:" + loop
                    + ", remainLoopCount:" + remainLoopCount);
        } else if (null != mcPlayer) {
            Log.d(TAG, this + " setLoopCount for MC loopCount:" + loopCount);
            mcPlayer.setPlaybackMode(loopCount);
        } else if (null != advMpPlayer) {
            Log.d(TAG, this + " setLoopCount for MP loopCount:" + loopCount);
            advMpPlayer.setLoopCount(loopCount);
        }
    }

    @Override
    public final void setStartTime(long startTime) {
        ExtendedEffectPlayer.DefaultImpls.setStartTime(this, startTime);
    }

    @Override
    public final void setEndTime(long endTime) {
        ExtendedEffectPlayer.DefaultImpls.setEndTime(this, endTime);
    }

    @Override
    public final void setAudioFrameDataListener(ITCEffectAudioFrameDataListener iTCEffectAudioFrameDataListener) {
        ExtendedEffectPlayer.DefaultImpls.setAudioFrameDataListener(this, iTCEffectAudioFrameDataListener);
    }

    @Override
    public void setVolume(float f) {
        // no-op
    }

    @Override
    public void setVideoMode(TCEffectPlayerConstant.VideoMode mode) {
        this.videoMode = mode;
    }

    /**
     * Only an existing renderer is resized, so a size set before setSurface builds one is not kept
     * here.
     */
    @Override
    public void setVideoSize(int width, int height) {
        AbstractRender render = renderer;
        if (render != null) {
            render.setSize(width, height);
        }
    }

    /**
     * stopPlay detaches the VOD listener by passing null, so this re-attaches the controller and
     * VOD events reach onPlayEvent again.
     */
    @Override
    public void setPlayListener(ITCEffectPlayListener iTCEffectPlayListener) {
        this.playListener = iTCEffectPlayListener;
        if (vodPlayer != null) {
            vodPlayer.setVodListener(this);
        }
    }

    @Override
    public void setRenderMode(int mode) {
        // The mode is stored even when the active backend only logs that it is unsupported, and a
        // repeated value returns early.
        if (renderMode == mode) {
            return;
        }
        renderMode = mode;
        if (vodPlayer != null) {
            vodPlayer.setRenderMode(mode);
        } else if (mcPlayer != null) {
            Log.w("TCEffect.MCPlayer", "setRenderMode for MCPlayer is NOT support now!");
        } else if (advMpPlayer != null) {
            Log.w("TCEffect.AdvMPPlayer", advMpPlayer + " setRenderRotation for AdvMPPlayer is NOT support now!");
        }
    }

    /**
     * For MP, mute maps to a MediaPlayer volume of 0 or 1 on both channels. The flag is also
     * stored on the backend so it can be applied when a MediaPlayer exists.
     */
    @Override
    public void setMute(boolean mute) {
        this.muted = mute;
        if (vodPlayer != null) {
            vodPlayer.setMute(mute);
        } else if (mcPlayer != null) {
            mcPlayer.muted = mute;
            AudioPlayer audioPlayer = mcPlayer.audioPlayer;
            if (audioPlayer != null) {
                audioPlayer.muted = mute;
            }
        } else if (advMpPlayer != null) {
            advMpPlayer.muted = mute;
            MediaPlayer mediaPlayer = advMpPlayer.mediaPlayer;
            if (mediaPlayer != null) {
                float volume = mute ? 0.0F : 1.0F;
                mediaPlayer.setVolume(volume, volume);
            }
        }
    }

    @Override
    public void setRate(float rate) {
        this.rate = rate;
        if (vodPlayer != null) {
            vodPlayer.setRate(rate);
        } else if (mcPlayer != null) {
            Log.w("TCEffect.MCPlayer", "setRate for MCPlayer is NOT support now!");
        } else if (advMpPlayer != null) {
            Log.w("TCEffect.AdvMPPlayer", advMpPlayer + " setRate for AdvMPPlayer is NOT support now!");
        }
    }

    @Override
    public void setRotation(int nrotation) {
        if (renderRotation == nrotation) {
            return;
        }
        renderRotation = nrotation;
        if (vodPlayer != null) {
            vodPlayer.setRenderRotation(nrotation);
        } else if (mcPlayer != null) {
            Log.w("TCEffect.MCPlayer", "setRenderRotation for MCPlayer is NOT support now!");
        } else if (advMpPlayer != null) {
            Log.w("TCEffect.AdvMPPlayer", advMpPlayer + " setRenderRotation for AdvMPPlayer is NOT support now!");
        }
    }

    /**
     * A pending start is always dropped, and clear also resets surfaceAvailable. Only the first
     * non-null backend is stopped, and the backend fields are not nulled, so innerStartPlay can
     * reuse a VOD or MC player when the same URL is played again. The renderer and any player
     * assistor are then released and nulled.
     */
    @Override
    public void stopPlay(boolean clear) {
        Log.i(TAG, this + " stopPlay with clear = " + clear);
        if (clear) {
            surfaceAvailable = false;
        }
        startPending = false;
        if (vodPlayer != null) {
            Log.i(TAG, this + " stopPlay with VOD");
            vodPlayer.setVodListener(null);
            vodPlayer.setSurface(null);
            vodPlayer.stopPlay(clear);
        } else if (mcPlayer != null) {
            Log.i(TAG, this + " stopPlay with MC");
            mcPlayer.setSurface(null);
            mcPlayer.stop();
        } else {
            // The isReleased guard keeps an already released MP backend from being stopped a
            // second time.
            Log.i(TAG, this + " stopPlay with MP, already released? : " + advMpPlayer.isReleased() + " for :" + advMpPlayer);
            if (!advMpPlayer.isReleased()) {
                advMpPlayer.listener = null;
                advMpPlayer.setSurface(null);
                advMpPlayer.stopPlay();
                Log.i(TAG, this + " stopPlay with MP finish for :" + advMpPlayer);
            }
        }

        AbstractRender render = renderer;
        if (render != null) {
            render.clearFrame();
            render.release();
            renderer = null;
        }
        if (playerAssistor != null) {
            Log.i(TAG, this + " stopPlay destroy player assistor:" + playerAssistor);
            AssistantManager.destroyPlayerAssistor(playerAssistor);
            playerAssistor = null;
        }
    }

    /**
     * The texture reference is dropped only after stopPlay has released the renderer built on it.
     */
    @Override
    public void onSurfaceTextureDestroyed() {
        Log.i(TAG, this + " onSurfaceTextureDestroyed");
        surfaceAvailable = false;
        stopPlay(true);
        surfaceTexture = null;
    }

    /**
     * Tears down the MP backend's MediaPlayer directly, whichever backend is active. Pending tasks
     * are cancelled before stop and release. The finally block nulls mediaPlayer even when stop or
     * release throws, and the exception is only logged at debug level.
     */
    @Override
    public void onDetachedFromWindow() {
        Log.i(TAG, this + " onDetachedFromWindow :" + advMpPlayer);
        AdvMediaPlayer player = advMpPlayer;
        player.listener = null;
        player.setSurface(null);
        MediaPlayerLog.appendAndLog(new StringBuilder().append(player).append(" release mediaPlayer:"),
                player.mediaPlayer, "TCEffect.AdvMPPlayer");
        player.playing = false;
        if (player.mediaPlayer != null) {
            MediaPlayerLog.appendAndLog(LogText.of(player, " safeStopAndRelease mediaPlayer:"),
                    player.mediaPlayer, "TCEffect.AdvMPPlayer");
            if (player.mediaPlayer != null) {
                try {
                    player.cancelTasks();
                    player.mediaPlayer.stop();
                    player.mediaPlayer.release();
                } catch (Exception e) {
                    Log.d("TCEffect.AdvMPPlayer", player + " safeStopAndRelease " + Log.getStackTrace(e)
                            + " for :" + player.mediaPlayer);
                } finally {
                    MediaPlayerLog.appendAndLog(LogText.of(player, " safeStopAndRelease finish for:"),
                            player.mediaPlayer, "TCEffect.AdvMPPlayer");
                    player.mediaPlayer = null;
                }
            }
        }
    }

    /**
     * For MC there is no single pause call: the decoder (cast to VideoDecoder) and the audio
     * player get paused flags, and the player's playing flag is cleared. resume mirrors this by
     * calling resume on each.
     */
    @Override
    public void pause() {
        Log.i(TAG, this + " pause");
        if (vodPlayer != null) {
            Log.i(TAG, this + " pause VOD");
            vodPlayer.pause();
        } else if (mcPlayer != null) {
            Log.i(TAG, this + " pause MC");
            MediaCodecPlayer player = mcPlayer;
            Decoder videoDecoder = player.videoDecoder;
            if (videoDecoder != null) {
                ((VideoDecoder) videoDecoder).paused = true;
            }
            AudioPlayer audioPlayer = player.audioPlayer;
            if (audioPlayer != null) {
                audioPlayer.paused = true;
            }
            player.playing = false;
        } else if (advMpPlayer != null) {
            Log.i(TAG, this + " pause MP");
            advMpPlayer.pause();
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.player.ExtendedEffectPlayer
    public void resume() {
        Log.i(TAG, this + " resume");
        if (vodPlayer != null) {
            Log.i(TAG, this + " resume VOD");
            vodPlayer.resume();
        } else if (mcPlayer != null) {
            Log.i(TAG, this + " resume MC");
            MediaCodecPlayer player = mcPlayer;
            Decoder videoDecoder = player.videoDecoder;
            if (videoDecoder != null) {
                videoDecoder.resume();
            }
            AudioPlayer audioPlayer = player.audioPlayer;
            if (audioPlayer != null) {
                audioPlayer.resume();
            }
            player.playing = true;
        } else if (advMpPlayer != null) {
            Log.i(TAG, this + " resume MP");
            advMpPlayer.resume();
        }
    }

    /**
     * Reports on the first non-null backend only. For MP it is false once the backend is released.
     */
    @Override // com.tencent.tcmediax.tceffectplayer.player.ExtendedEffectPlayer
    public boolean isPlaying() {
        if (vodPlayer != null) {
            return vodPlayer.isPlaying();
        }
        if (mcPlayer != null) {
            return mcPlayer.playing;
        }
        return advMpPlayer != null && !advMpPlayer.isReleased() && advMpPlayer.playing;
    }

    /**
     * Returns the renderer's texture id, or 0 when no renderer exists.
     */
    @Override
    public int getState() {
        AbstractRender render = renderer;
        if (render != null) {
            return render.getTextureId();
        }
        return 0;
    }

    /**
     * Returns -10008 for an empty URL, and -10009 when the license check fails; in that case event
     * -10009 is also posted to the listener. Otherwise it returns 0 even if opening fails, and
     * failures go to the listener as -10006 for FileNotFoundException or -20000 for anything else.
     */
    @Override
    public int startPlay(String playUrl) {
        Log.i(TAG, this + " [startPlay], playUrl = " + playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            return -10008;
        }
        int authState = Auth.licenseState;
        if (!BeautyController.isAuthorized("tceffect_player")) {
            Log.e(TAG, this + " [startPlay], License checked failed! tceffect player license required!");
            mainHandler.post(() -> {
                reportLicenseFailed();
            });
            return -10009;
        }
        // For example, startPlay("a") followed by startPlay("a") leaves lastPlayUrl equal to
        // playUrl, so innerStartPlay may reuse the existing VOD or MC player.
        lastPlayUrl = this.playUrl;
        this.playUrl = playUrl;
        try {
            startPlayFromContainer(new FileContainer2(playUrl));
        } catch (FileNotFoundException e) {
            Log.e(TAG, this + " [startPlayByFilePath] FileNotFoundException, error= " + e);
            ITCEffectPlayListener iTCEffectPlayListener = playListener;
            if (iTCEffectPlayListener != null) {
                String description = "[MP+MC+VOD] play failed, error = " + e;
                iTCEffectPlayListener.onPlayEvent(this, -10006, EffectUtils.StringBundles.stringToBundle(description));
            }
        } catch (Throwable th) {
            Log.e(TAG, this + " [startPlayByFilePath] error= " + Log.getStackTrace(th));
            if (playListener != null) {
                String description2 = TextBuilder.createBuilder("[MP+MC+VOD] play failed error = ").append(Log.getStackTrace(th)).toString();
                playListener.onPlayEvent(this, -20000, EffectUtils.StringBundles.stringToBundle(description2));
            }
        }
        return 0;
    }

    /**
     * Outside VIDEO_MODE_NONE, a new pipeline is built when there is none or the texture changed,
     * and the old one is released without clearFrame. That branch returns without marking the
     * surface available, which happens later through onSurfaceReady. The split pipeline is chosen
     * only when the parsed config has alpha and horizontal split mode, so a surface set before
     * parsing finishes gets the default pipeline. In NONE mode, or with the same texture, the
     * surface is treated as available immediately.
     */
    @Override
    public void setSurface(SurfaceTexture surfaceTexture2, int width, int height) {
        Log.i(TAG, this + " setAvailableSurfaceTexture [" + width + "," + height + "] surfaceTexture:" + surfaceTexture2);
        StringBuilder builder = new StringBuilder();
        builder.append(this);
        builder.append(" preparedRender [").append(width).append(",").append(height);
        Log.i(TAG, builder.append("] surfaceTexture:").append(surfaceTexture2).toString());
        if (videoMode != TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            AbstractRender abstractRender = renderer;
            if (abstractRender == null || abstractRender.surfaceTexture != surfaceTexture2) {
                if (abstractRender != null) {
                    abstractRender.release();
                }
                PlayConfig playConfig = animConfig;
                if (playConfig != null && playConfig.alphaEnabled
                        && playConfig.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL) {
                    renderer = new SplitRenderPipeline(surfaceTexture2, width, height, this);
                } else {
                    renderer = new DefaultRenderPipeline(surfaceTexture2, width, height, this);
                }

                Log.i(TAG, this + " preparedRender new render:" + renderer);
                renderer.pluginManager = resourceManager;
                this.surfaceTexture = surfaceTexture2;
                return;
            }
        }
        onSurfaceAvailable();
        this.surfaceTexture = surfaceTexture2;
    }

    private void reportLicenseFailed() {
        ITCEffectPlayListener iTCEffectPlayListener = playListener;
        if (iTCEffectPlayListener != null) {
            iTCEffectPlayListener.onPlayEvent(this, -10009, EffectUtils.StringBundles.stringToBundle("[MP+MC+VOD] License checked failed! tceffect player license required!"));
        }
    }

    /**
     * Handles selected VOD events, then forwards the original event and bundle to playListener in
     * every case. Any derived event (200003 or 200004) is sent first. Event 2005 is not logged.
     */
    @Override // com.tencent.tcmediax.tceffectplayer.vod.VodPlayerReflect.PlayEventListener
    public void onPlayEvent(Object obj, int event, Bundle bundle) {
        if (event != 2005) {
            Log.i(TAG, this + " [VOD] onPlayEvent event:" + event);
        }
        // Mirrors McListener.onVideoSizeChange but runs synchronously, calling updateBufferSize
        // directly instead of posting to the render handler.
        if (event == 2009) {
            int width = bundle.getInt("EVT_PARAM1", 0);
            int height = bundle.getInt("EVT_PARAM2", 0);
            if (renderer != null && configLoader.onVideoSizeChanged(width, height)) {
                if (playListener != null && configLoader.config != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("EVT_PARAM1", configLoader.config.videoWidth);
                    bundle1.putInt("EVT_PARAM2", configLoader.config.videoHeight);
                    playListener.onPlayEvent(this, 200003, bundle1);
                }
                renderer.setFrameInfo(configLoader.config);
            }
            AbstractRender render = renderer;
            if (render != null) {
                render.updateBufferSize(width, height);
            }
        } else if (event == 2006) {
            // Same rule as the MC completion path: the frame is cleared only when hasNoFreezeFrame
            // is false.
            if (!EffectUtils.hasNoFreezeFrame(effectConfig)) {
                AbstractRender render = renderer;
                if (render != null) {
                    render.clearFrame();
                }
            }
        } else if (event == 6001) {
            AbstractRender render = renderer;
            if (render != null) {
                render.onLoopStart();
            }
            Log.i(TAG, this + " [VOD] REPORT_INFO_ON_PLAY_EVT_LOOP_ONCE_COMPLETE with loopCount:" + loopCount
                    + ",remainLoopCount:" + remainLoopCount);
            // With loopCount=3, remainLoopCount starts at 2. The first event 6001 drops it to 1
            // and keeps looping, and the second drops it to 0 and calls setLoop(false), so the
            // third pass is the last.
            if (remainLoopCount > 0) {
                remainLoopCount--;
                vodPlayer.setLoop(remainLoopCount > 0);
            }
        } else if (event == 2003) {
            if (playListener != null && vodPlayer != null && configLoader.config != null) {
                int videoWidth = configLoader.config.videoWidth;
                int videoHeight = configLoader.config.videoHeight;
                // The VOD duration is a float scaled by 1000 and truncated, so 2.5 becomes 2500.
                float duration = vodPlayer.getDuration();
                TCEffectAnimInfo.MixInfo mixInfo = resourceManager.defaultPlugin.getMixInfo();
                TCEffectAnimInfo animInfo = new TCEffectAnimInfo(1, (long) (duration * 1000.0F), videoWidth, videoHeight, configLoader.config.mixSetting, mixInfo);
                Log.i(TAG, this + " [VOD] onPlayEvent callback animInfo : "
                        + EffectUtils.AnimInfoBundles.describe(animInfo));
                Bundle animInfoBundle = EffectUtils.AnimInfoBundles.toBundle(animInfo);
                playListener.onPlayEvent(this, 200004, animInfoBundle);
            }
        } else if (event < 0) {
            // Any negative event stops and drops the VOD player, so later dispatch falls through
            // to mcPlayer or advMpPlayer. The error event itself is still forwarded below.
            Log.i(TAG, this + " [VOD] onPlayEvent destroy VOD");
            vodPlayer.stopPlay(true);
            vodPlayer = null;
        }
        ITCEffectPlayListener listener = playListener;
        if (listener != null) {
            listener.onPlayEvent(this, event, bundle);
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return resourceManager;
    }

    @Override
    public void requestUpdateResource() {
        // The renderer gets onLoopEnd only when the plugin manager reports that plugins were
        // updated.
        if (resourceManager.requestUpdatePlugins()) {
            AbstractRender render = renderer;
            if (render != null) {
                render.onLoopEnd();
            }
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.render.AbstractRender.SurfaceReadyListener
    public void onSurfaceReady(Surface surface) {
        Log.i(TAG, this + " [onRenderReady] surface:" + surface);
        // Posted so that onSurfaceAvailable and any restart run on the main looper, whatever
        // thread delivers the ready callback.
        mainHandler.post(() -> {
            onSurfaceAvailable();
        });
    }

    @Override // com.tencent.tcmediax.tceffectplayer.player.ExtendedEffectPlayer
    public void seekTo(long position) {
        if (this.vodPlayer != null) {
            // Milliseconds become seconds for the VOD player, so 1500 becomes 1.5.
            this.vodPlayer.seek(((float) position) / 1000.0f);
        } else if (this.mcPlayer != null) {
            Log.w("TCEffect.MCPlayer", "seekTo for MCPlayer is NOT support now!");
        } else if (this.advMpPlayer != null) {
            Log.w("TCEffect.AdvMPPlayer", this.advMpPlayer + " seek for AdvMPPlayer is NOT support now!");
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.player.ExtendedEffectPlayer
    public TCEffectAnimView getAnimView() {
        return animView;
    }

    @Override // com.tencent.tcmediax.tceffectplayer.player.ExtendedEffectPlayer
    public void setMixFetchResourceHandler(IFetchResource resourceHandler) {
        IAlphaAnimPlugin iAlphaAnimPlugin = resourceManager.defaultPlugin;
        if (iAlphaAnimPlugin != null) {
            iAlphaAnimPlugin.setMixFetchResourceHandler(resourceHandler);
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.player.ExtendedEffectPlayer
    public void setMixOnResourceClickListener(OnResourceClickListener resourceClickListener) {
        IAlphaAnimPlugin iAlphaAnimPlugin = resourceManager.defaultPlugin;
        if (iAlphaAnimPlugin != null) {
            iAlphaAnimPlugin.setMixOnResourceClickListener(resourceClickListener);
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.player.ExtendedEffectPlayer
    public TCEffectConfig.AnimType getAnimType() {
        return TCEffectConfig.AnimType.MP4;
    }

    @Override
    public String toString() {
        // Used as the prefix in every log line of this class and its listeners.
        return TextBuilder.createBuilder("(MP+MC+VOD)@").append(Integer.toHexString(hashCode())).toString();
    }

    /**
     * VIDEO_MODE_NONE skips parsing: it drops animConfig, resets the parser and starts on the
     * calling thread. Otherwise the previous parse thread is cancelled under the controller lock,
     * its posted start task is marked cancelled and removed from the main handler, and a fresh
     * thread is started.
     */
    public final void startPlayFromContainer(FileContainer2 container) {
        if (videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            animConfig = null;
            if (configLoader != null) {
                configLoader.reset();
            }
            fileContainer = container;
            innerStartPlay(container);
            return;
        }
        Log.i(TAG, this + " startPlay start parse-config task cancel last: " + parseThread);
        ParseConfigThread lastThread = parseThread;
        if (lastThread != null) {
            ControllerLog.appendAndLog(new StringBuilder().append(this).append(" cancel in [").append(lastThread.getName())
                    .append("] startInnerPlayerRunnable:").append(lastThread.startRunnable).append(", with: "),
                    lastThread.fileContainer, "TCEffect.MP.VOD.MC");
            synchronized (this) {
                lastThread.canceled = true;
            }
            if (lastThread.startRunnable != null) {
                ControllerLog.appendAndLog(new StringBuilder().append(this).append(" cancel runnable:")
                                .append(lastThread.startRunnable).append(" in [").append(lastThread.getName())
                                .append("] with: "),
                        lastThread.fileContainer, "TCEffect.MP.VOD.MC");
                CancelableRunnable startRunnable = lastThread.startRunnable;
                startRunnable.cancelled = true;
                mainHandler.removeCallbacks(startRunnable);
                lastThread.startRunnable = null;
            }
        }
        parseThread = new ParseConfigThread(container);
        Log.i(TAG, this + " startPlay start parse-config task for " + container);
        Log.i(TAG, this + " startPlay start parse-config task in  " + parseThread);
        parseThread.start();
    }

    public final synchronized CancelableRunnable startVodPlay(FileContainer2 fileContainer) {
        Log.i(TAG, this + " [VOD] innerStartPlayForVOD fileContainer:" + fileContainer);

        // Posts the VOD start task and returns it so that a later startPlayFromContainer can
        // cancel it.
        startPending = false;
        StartVodPlayTask vodPlayTask = new StartVodPlayTask(this, fileContainer);
        mainHandler.post(vodPlayTask);
        return vodPlayTask;
    }

    public final synchronized CancelableRunnable startMcPlay(FileContainer2 container) {
        Log.i(TAG, this + " [MC] innerStartPlayForMC fileContainer:" + container);
        startPending = false;
        StartMcPlayTask mcPlayTask = new StartMcPlayTask(this, container);
        mainHandler.post(mcPlayTask);
        return mcPlayTask;
    }

    /**
     * An existing VOD player (preferred) or MC player is reused only when playUrl equals
     * lastPlayUrl; every other case posts a new MP start task. Callers are the parse thread
     * (already holding the lock), the NONE-mode path and onSurfaceAvailable. Each branch clears
     * startPending and returns the posted task.
     */
    public final synchronized CancelableRunnable innerStartPlay(FileContainer2 fileContainer) {
        Log.i(TAG, this + " innerStartPlay fileContainer:" + fileContainer);
        if (playUrl.equals(lastPlayUrl)) {
            if (vodPlayer != null) {
                Log.i(TAG, this + " innerStartPlay use last VOD directly SurfaceAvailable:" + surfaceAvailable);
                return startVodPlay(fileContainer);
            }
            if (mcPlayer != null) {
                Log.i(TAG, this + " innerStartPlay use last MC directly SurfaceAvailable:" + surfaceAvailable);
                return startMcPlay(fileContainer);
            }
        }
        startPending = false;
        StartMpPlayTask mpPlayTask = new StartMpPlayTask(this, fileContainer);
        Log.i(TAG, this + " innerStartPlay post play task!");
        mainHandler.post(mpPlayTask);
        return mpPlayTask;
    }
}
