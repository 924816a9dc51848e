/*
 * Plays effect videos through a wrapped VodPlayerReflect, parsing each source's config on a worker
 * thread before playback starts. startPlay spawns a ParseConfigThread that parses the source,
 * records the parsed config and posts a StartPlayTask to the main-thread handler; a newer
 * startPlay cancels the older thread and its posted task under this object's monitor. setSurface
 * builds a split or default render pipeline over the given SurfaceTexture, chosen from the parsed
 * config, and onSurfaceReady, the render callback, marks the surface usable. Player events arrive
 * in onPlayEvent, which resizes the renderer, counts finished loops and emits extra size and
 * anim-info events before forwarding each event to the play listener. stopPlay and prepare tear
 * down the renderer, listener and assistor so the next play starts fresh.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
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
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAudioFrameData;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantMarker;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils.StringBundles;
import com.tencent.tcmediax.tceffectplayer.mixplugin.PluginManager;
import com.tencent.tcmediax.tceffectplayer.render.AbstractRender;
import com.tencent.tcmediax.tceffectplayer.render.AbstractRender.SurfaceReadyListener;
import com.tencent.tcmediax.tceffectplayer.render.DefaultRenderPipeline;
import com.tencent.tcmediax.tceffectplayer.render.SplitRenderPipeline;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.tceffectplayer.utils.Auth;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayerReflect;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayerReflect.PlayEventListener;
import com.tencent.tcmediax.utils.Log;

import java.io.FileNotFoundException;

public class VodPlayerImpl implements ExtendedEffectPlayer, PlayEventListener, SurfaceReadyListener {

    static {
        // Loads the native TCEffectPlayer library once, when the class is first initialised; if it
        // cannot be found, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("TCEffectPlayer");
    }

    public final VodPlayerReflect mediaPlayer;
    public ITCEffectAudioFrameDataListener audioFrameListener;
    public ITCEffectPlayListener playListener;
    public AbstractRender renderer;

    /**
     * Plugin manager bound to this player; setSurface hands it to every new renderer, and
     * requestUpdateResource and the mix setters go through it.
     */
    public final PluginManager pluginHost = new PluginManager(this);

    /**
     * Set when the render surface is usable, either directly in setSurface or through
     * onSurfaceReady on the main thread; cleared by prepare and by stopPlay(true).
     */
    public boolean surfaceReady;

    public SurfaceTexture surfaceTexture;

    public TCEffectConfig config;

    public AssistantMarker playerAssistor;

    public long currentPosition;

    /**
     * loopCount holds the last value passed to setPlayMode; remainLoopCount counts the loop
     * completions still allowed before onPlayEvent switches looping off.
     */
    public int loopCount = 1;
    public int remainLoopCount = 0;

    public final com.tencent.tcmediax.tceffectplayer.parser.ConfigParser configParser;
    /**
     * Checked whenever the surface becomes ready; if set, a start task for dataSource is posted
     * then and the flag is cleared.
     */
    public boolean startPending;
    public String playUrl;
    /**
     * Source the next StartPlayTask plays; written by startPlay in no-video mode or by the parse
     * thread under this object's lock.
     */
    public com.tencent.tcmediax.tceffectplayer.container.FileContainer2 dataSource;
    /**
     * Handler on the main looper; start tasks, parse-failure reports and the init and license
     * error events are posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Most recent parse thread, kept so the next startPlay can cancel it together with its posted
     * start.
     */
    public ParseConfigThread parseThread;

    /**
     * Defaults to horizontal split; VIDEO_MODE_NONE skips config parsing in startPlay and renderer
     * creation in setSurface.
     */
    public TCEffectPlayerConstant.VideoMode videoMode = TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL;
    /**
     * Config from the last successful parse; setSurface reads it to choose between the split and
     * default pipelines, and startPlay in no-video mode clears it.
     */
    public com.tencent.tcmediax.tceffectplayer.parser.PlayConfig parsedAnimInfo;
    public TCEffectAnimView animView;

    /**
     * Turns off audio focus requests and resets the wrapped player's config before creating the
     * parser that is bound to this player.
     */
    public VodPlayerImpl(Context context) {
        Log.d("TCEffect.VOD", this + "SdkVersion:" + TCEffectAnimView.getSdkVersion());
        mediaPlayer = new VodPlayerReflect(context);
        mediaPlayer.setRequestAudioFocus(false);
        mediaPlayer.resetConfig();
        configParser = new com.tencent.tcmediax.tceffectplayer.parser.ConfigParser(this);
    }

    @Override
    public void setSurface(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i("TCEffect.VOD", this + " setAvailableSurfaceTexture [" + width + "," + height + "] surfaceTexture:" + surfaceTexture);
        Log.i("TCEffect.VOD", this + " preparedRender [" + width + "," + height + "] surfaceTexture:" + surfaceTexture);
        // A new renderer is built only when video is wanted and there is no renderer yet or the
        // texture changed; the same texture keeps the current renderer.
        if (videoMode != TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE
                && (renderer == null || renderer.surfaceTexture != surfaceTexture)) {
            // The old renderer is released before it is replaced, so the previous pipeline is not
            // left alive.
            if (renderer != null) {
                renderer.release();
            }
            // The split pipeline is used only when a parsed config exists, asks for split
            // rendering and uses horizontal split; before any parse has finished, the default
            // pipeline is chosen.
            if (parsedAnimInfo != null && parsedAnimInfo.splitRender && parsedAnimInfo.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL) {
                renderer = new SplitRenderPipeline(surfaceTexture, width, height, this);
            } else {
                renderer = new DefaultRenderPipeline(surfaceTexture, width, height, this);
            }
            Log.i("TCEffect.VOD", this + " preparedRender new render:" + renderer);
            // The new renderer shares this player's plugin manager and current config; this branch
            // does not set surfaceReady, which is left to onSurfaceReady.
            renderer.pluginHost = pluginHost;
            renderer.effectConfig = config;
            this.surfaceTexture = surfaceTexture;
        } else {
            surfaceReady = true;
            if (startPending) {
                startParseTask(dataSource);
            }
            this.surfaceTexture = surfaceTexture;
        }
    }

    @Override
    public void onSurfaceReady(Surface surface) {
        Log.i("TCEffect.VOD", this + " [onRenderReady] surface:" + surface);
        // The flag change and any pending start are moved onto the main thread, where start tasks
        // run.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                surfaceReady = true;
                if (startPending) {
                    postParseTask(VodPlayerImpl.this, dataSource);
                }
            }
        });
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (renderer != null) {
            renderer.setSize(width, height);
        }
    }

    @Override
    public void prepare() {
        // Tears down for a lost surface: playback stops with the last frame cleared and the
        // texture reference is dropped, so the next setSurface builds a fresh renderer.
        Log.i("TCEffect.VOD", this + " onSurfaceTextureDestroyed");
        surfaceReady = false;
        stopPlay(true);
        surfaceTexture = null;
    }

    @Override
    public PluginManager getTextureRenderer() {
        return pluginHost;
    }

    @Override
    public void stopPlay(boolean clearLastFrame) {
        Log.i("TCEffect.VOD", this + " stopPlay with clear = " + clearLastFrame);
        // A clearing stop also requires a new surface before a later start can proceed, so
        // surfaceReady is reset.
        if (clearLastFrame) {
            surfaceReady = false;
        }
        startPending = false;

        // The player listener is detached before stopping, so events raised by the stop itself are
        // not forwarded.
        mediaPlayer.setVodListener(null);
        if (clearLastFrame) {
            // Only a clearing stop detaches the output surface from the wrapped player.
            mediaPlayer.setSurface(null);
        }
        mediaPlayer.stopPlay(clearLastFrame);

        // With the listener dropped, a later play needs setPlayListener again to get events, which
        // also reattaches this player to the wrapped player.
        playListener = null;

        // The renderer is cleared, released and dropped, so the next setSurface must create a new
        // one.
        if (renderer != null) {
            renderer.clearFrame();
            renderer.release();
            renderer = null;
        }

        if (playerAssistor != null) {
            Log.i("TCEffect.VOD", "stopPlay destroy player assistor");
            com.tencent.tcmediax.tceffectplayer.netadapter.AssistantManager.destroyPlayerAssistor(playerAssistor);
            playerAssistor = null;
        }
    }

    @Override
    public com.tencent.tcmediax.tceffectplayer.parser.ConfigParser getEffectInfo() {
        return configParser;
    }

    @Override
    public void setConfig(TCEffectConfig config) {
        this.config = config;
        mediaPlayer.setConfig(config);
        // The audio frame bridge is installed only for the TX_LITEAV_SDK codec type with audio
        // frame callbacks enabled; any other config, or null, removes it.
        if (config != null && config.getCodecType() == TCEffectConfig.CodecType.TX_LITEAV_SDK && config.isEnableAudioFrameCallback()) {
            mediaPlayer.setVodAudioFrameDataListener(new VodPlayerReflect.AudioFrameDataListener() {
                @Override
                public void onAudioFrameData(byte[] data, long timeStamp, int sample, int channel, int bitsPerChannel) {
                    // Each raw frame is wrapped with its timestamp and format fields and handed to
                    // whichever audio listener is set when the frame arrives.
                    TCEffectAudioFrameData data2 = new TCEffectAudioFrameData(data, timeStamp, sample, channel, bitsPerChannel);
                    dispatchAudioFrame(data2);
                }
            });
        } else {
            mediaPlayer.setVodAudioFrameDataListener(null);
        }
    }

    private void dispatchAudioFrame(TCEffectAudioFrameData data2) {
        if (audioFrameListener != null) {
            audioFrameListener.onAudioFrameData(data2);
        }
    }

    @Override
    public void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode) {
        this.videoMode = videoMode;
    }

    @Override
    public void requestUpdateResource() {
        // A renderer loop end is triggered only when the plugin manager reports a change and a
        // renderer exists.
        boolean changed = pluginHost.requestUpdatePlugins();
        if (changed && renderer != null) {
            renderer.onLoopEnd();
        }
    }

    /**
     * Validates the URL, the wrapped player and the license, then starts playback of the URL as a
     * file source. It returns -10008 for an empty or null URL, -10012 when no player instance
     * exists, -10009 when the license check fails, and 0 otherwise, including when starting
     * throws, where the failure goes to the listener instead.
     */
    @Override
    public int getPlaybackType(String playUrl) {
        Log.i("TCEffect.VOD", this + "[startPlay] playUrl = " + playUrl);

        if (TextUtils.isEmpty(playUrl)) {
            return -10008;
        }

        // Init and license failures post their listener event to the main thread, so the caller
        // receives the return code before the event.
        if (mediaPlayer.playerInstance == null) {
            Log.e("TCEffect.VOD", this + "[startPlay] vodPlayer init failed, You need to add LiteAV SDK to your project");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyInitFailed();
                }
            });
            return -10012;
        }
        int codeResult = Auth.authCode;
        if (!BeautyController.isAuthorized("tceffect_player")) {
            Log.e("TCEffect.VOD", this + "[startPlay] License checked failed! tceffect player license required!");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playListener != null) {
                        playListener.onPlayEvent(VodPlayerImpl.this, -10009
                                , StringBundles.stringToBundle("[LITEAV_SDK] License checked failed! tceffect player license required!"));
                    }
                }
            });
            return -10009;
        }

        this.playUrl = playUrl;
        try {
            startPlay(new com.tencent.tcmediax.tceffectplayer.container.FileContainer2(playUrl));
        } catch (FileNotFoundException exception) {
            Log.e("TCEffect.VOD", this + "[startPlayByFilePath] FileNotFoundException, error= " + exception);
            if (playListener != null) {
                playListener.onPlayEvent(VodPlayerImpl.this, -10006,
                        StringBundles.stringToBundle("[LITEAV_SDK] play failed, error = " + exception));
            }
        } catch (Throwable throwable) {
            Log.e("TCEffect.VOD", this + "[startPlayByFilePath] error= " + Log.getStackTrace(throwable));
            if (playListener != null) {
                playListener.onPlayEvent(VodPlayerImpl.this, -20000,
                        StringBundles.stringToBundle(TextBuilder.createBuilder("[LITEAV_SDK] play failed error = ")
                                .append(Log.getStackTrace(throwable))
                                .toString()));
            }
        }
        return 0;
    }

    @Override
    public void setPlayMode(int mode) {
        // Worked: mode 1 disables looping with no remaining loops; mode 3 enables looping with
        // remainLoopCount 2; mode 0 or less loops with Integer.MAX_VALUE - 1 remaining, so looping
        // practically never ends.
        loopCount = mode;
        boolean loop = true;
        if (mode == 1) {
            loop = false;
        }
        mediaPlayer.setLoop(loop);
        remainLoopCount = mode <= 0 ? Integer.MAX_VALUE - 1 : mode - 1;
        Log.d("TCEffect.VOD", this + " setLoopCount loopCount:" + loopCount + ", setVodLoop:" + loop + ", remainLoopCount:" + remainLoopCount);
    }

    /**
     * In no-video mode parsing is skipped and the start is posted directly; otherwise any previous
     * parse is cancelled and a new ParseConfigThread parses the source and posts the start itself.
     */
    public final void startPlay(com.tencent.tcmediax.tceffectplayer.container.FileContainer2 playSource) {
        ParseConfigThread thread;
        if (videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            // Clears the old parse result so a later setSurface does not pick a pipeline from a
            // previous source.
            parsedAnimInfo = null;
            if (configParser != null) {
                configParser.reset();
            }
            dataSource = playSource;
            // The flag reset and post happen under this object's lock, the same lock
            // startParseTask and postParseTask use.
            synchronized (this) {
                startPending = false;
                StartPlayTask runnable = new StartPlayTask(this, playSource);
                mainHandler.post(runnable);
            }
            return;
        }

        Log.i("TCEffect.VOD", this + " startPlay start parse-config task cancel last: " + parseThread);
        // Cancels the previous parse thread and its posted start, so only the newest source ever
        // starts. The cancel and the thread's publish share this object's lock, so a start that
        // was already posted is removed here.
        synchronized (this) {
            thread = parseThread;
            if (thread != null) {
                Log.i("TCEffect.VOD", this + " cancel in [" + thread.getName() + "] with: " + thread.playSource);
                thread.cancelled = true;
                if (thread.runnable != null) {
                    Log.i("TCEffect.VOD", this + " cancel runnable[" + thread.runnable.cancelled + "] in [" + thread.getName() + "] with: " + thread.playSource);
                    thread.runnable.cancelled = true;
                    mainHandler.removeCallbacks(thread.runnable);
                    thread.runnable = null;
                }
            }
        }
        // The new thread starts uncancelled and posts the start only after parsing succeeds.
        parseThread = new ParseConfigThread(playSource);
        Log.i("TCEffect.VOD", this + " startPlay start parse-config task for " + playSource);
        Log.i("TCEffect.VOD", this + " startPlay start parse-config task in  " + parseThread);
        parseThread.start();
    }

    /**
     * Synchronized instance form of postParseTask: clears the pending flag and posts a start task
     * for the source, returning it so a caller can cancel it.
     */
    public final synchronized com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable startParseTask(com.tencent.tcmediax.tceffectplayer.container.FileContainer2 playSource) {
        startPending = false;
        StartPlayTask runnable = new StartPlayTask(this, playSource);
        mainHandler.post(runnable);
        return runnable;
    }

    /**
     * Locks the player's monitor, which the parse thread already holds when calling here; Java
     * monitors are reentrant, so the post and the returned runnable stay atomic with startPlay's
     * cancellation.
     */
    public static com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable postParseTask(final VodPlayerImpl vodPlayer, final com.tencent.tcmediax.tceffectplayer.container.FileContainer2 playSource) {
        final com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable runnable;
        synchronized (vodPlayer) {
            vodPlayer.startPending = false;
            runnable = new StartPlayTask(vodPlayer, playSource);
            vodPlayer.mainHandler.post(runnable);
        }
        return runnable;
    }

    @Override
    public void setPlayListener(ITCEffectPlayListener listener) {
        playListener = listener;
        // Registers this player for the wrapped player's events, so onPlayEvent handles them
        // before they are forwarded to the listener.
        mediaPlayer.setVodListener(this);
    }

    @Override
    public void setAudioFrameDataListener(ITCEffectAudioFrameDataListener audioFrameListener) {
        this.audioFrameListener = audioFrameListener;
    }

    @Override
    public void setEndTime(long seconds) {
        this.currentPosition = seconds;
    }

    @Override
    public void setRotation(int rotation) {
        mediaPlayer.setRenderRotation(rotation);
    }

    @Override
    public TCEffectAnimView getAnimView() {
        return animView;
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void resume() {
        mediaPlayer.resume();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long timeMs) {
        // Converts milliseconds to seconds for the wrapped player: 1500 ms becomes 1.5.
        this.mediaPlayer.seek(timeMs / 1000f);
    }

    @Override
    public void setLoopCount(int loopCount) {
        mediaPlayer.setRenderMode(loopCount);
    }

    @Override
    public void setMute(boolean muted) {
        mediaPlayer.setMute(muted);
    }

    @Override
    public void setVolume(float volume) {
        float duration = mediaPlayer.getDuration();
        mediaPlayer.seek(duration * volume);
    }

    @Override
    public void setRate(float rate) {
        mediaPlayer.setRate(rate);
    }

    @Override
    public void setAnimView(TCEffectAnimView animView) {
        this.animView = animView;
    }

    @Override
    public TCEffectConfig.AnimType getAnimType() {
        return TCEffectConfig.AnimType.MP4;
    }

    @Override
    public void setMixFetchResourceHandler(IFetchResource fetchResourceHandler) {
        // Mix handlers reach only the plugin manager's default plugin; without one the call does
        // nothing.
        if (pluginHost != null && pluginHost.defaultPlugin != null) {
            pluginHost.defaultPlugin.setMixFetchResourceHandler(fetchResourceHandler);
        }
    }

    @Override
    public void setMixOnResourceClickListener(OnResourceClickListener onResourceClickListener) {
        if (pluginHost != null && pluginHost.defaultPlugin != null) {
            pluginHost.defaultPlugin.setMixOnResourceClickListener(onResourceClickListener);
        }
    }

    @Override
    public int getState() {
        // Returns the renderer's texture id, or 0 when no renderer exists.
        return renderer != null ? renderer.getTextureId() : 0;
    }

    @Override
    public String toString() {
        return TextBuilder.createBuilder("VodPlayerImpl@").append(Integer.toHexString(hashCode())).toString();
    }

    /**
     * Handles selected player events, then forwards every event, handled ones included, to the
     * play listener, so the extra events emitted here reach the listener ahead of the raw one.
     */
    @Override
    public void onPlayEvent(Object player, int event, Bundle param) {
        // Event 2005 is forwarded but not logged.
        if (event != 2005) {
            Log.i("TCEffect.VOD", this + " [VOD] onPlayEvent event:" + event);
        }
        if (event == 2009) {
            // EVT_PARAM1 and EVT_PARAM2 carry width and height, each defaulting to 0 when absent.
            int width = param.getInt("EVT_PARAM1", 0);
            int height = param.getInt("EVT_PARAM2", 0);
            if (renderer != null) {
                // Only when the parser accepts a changed size is the listener sent the parsed size
                // as event 200003 and the renderer given the updated config.
                if (configParser.updateVideoSize(width, height)) {
                    if (playListener != null && configParser.playConfig != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EVT_PARAM1", configParser.playConfig.width);
                        bundle.putInt("EVT_PARAM2", configParser.playConfig.height);
                        playListener.onPlayEvent(this, 200003, bundle);
                    }
                    renderer.setFrameInfo(configParser.playConfig);
                }
            }

            // The buffer size follows the reported size whenever a renderer exists, even if the
            // parser saw no change.
            if (renderer != null) {
                renderer.updateBufferSize(width, height);
            }
        } else if (event == 2006) {
            // The last frame is cleared unless EffectUtils.hasNoFreezeFrame returns true for the
            // config.
            if (!com.tencent.tcmediax.tceffectplayer.player2.EffectUtils.hasNoFreezeFrame(config)) {
                if (renderer != null) {
                    renderer.clearFrame();
                }
            }
        } else if (event == 6001) {
            if (renderer != null) {
                renderer.onLoopStart();
            }
            Log.i("TCEffect.VOD", this + " [VOD] REPORT_INFO_ON_PLAY_EVT_LOOP_ONCE_COMPLETE with loopCount:" + loopCount + ",remainLoopCount:" + remainLoopCount);
            // Worked with setPlayMode(3): remainLoopCount goes from 2 to 1 with looping left on,
            // then from 1 to 0 with setLoop(false); at 0 nothing changes.
            if (remainLoopCount > 0) {
                remainLoopCount--;
                mediaPlayer.setLoop(remainLoopCount > 0);
            }
        } else if (event == 2003) {
            if (playListener != null && mediaPlayer != null && configParser.playConfig != null) {
                //with video size
                int width = configParser.playConfig.width;
                int height = configParser.playConfig.height;
                // The duration, in the seconds unit seek takes, is converted to whole
                // milliseconds: 2.5 becomes 2500.
                float duration = mediaPlayer.getDuration();
                TCEffectAnimInfo.MixInfo mixInfo = pluginHost.defaultPlugin.getMixInfo();
                // The anim info is built from the parsed size and attributes plus the default
                // plugin's mix info, and sent as event 200004.
                TCEffectAnimInfo tcEffectAnimInfo = new TCEffectAnimInfo(1, (long) (duration * 1000f), width, height, configParser.playConfig.animAttribute, mixInfo);
                playListener.onPlayEvent(this, 200004
                        , com.tencent.tcmediax.tceffectplayer.player2.EffectUtils.AnimInfoBundles.toBundle(tcEffectAnimInfo));
                Log.i("TCEffect.VOD", this + "[VOD] onPlayEvent callback animInfo : " + com.tencent.tcmediax.tceffectplayer.player2.EffectUtils.AnimInfoBundles.describe(tcEffectAnimInfo));
            }
        }
        if (playListener != null) {
            playListener.onPlayEvent(this, event, param);
        }
    }

    private void notifyInitFailed() {
        if (playListener != null) {
            playListener.onPlayEvent(this, -10012,
                    StringBundles.stringToBundle("[LITEAV_SDK] vodPlayer init failed, You need to add LiteAV SDK to your project"));
        }
    }

    /**
     * Parses one source's config off the main thread and, unless cancelled, posts the start of
     * that source. cancelled is checked before parsing, after parsing and again under the player's
     * lock right before publishing, so a startPlay that cancels in between prevents the post;
     * runnable keeps the posted task so startPlay can remove it.
     */
    public class ParseConfigThread extends Thread {

        public com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable runnable;
        public com.tencent.tcmediax.tceffectplayer.container.FileContainer2 playSource;
        public boolean cancelled;

        public ParseConfigThread(com.tencent.tcmediax.tceffectplayer.container.FileContainer2 playSource) {
            // The thread name comes from the source's hash in hex, which the log lines for this
            // thread repeat.
            String threadName = TextBuilder.createBuilder("ParseConfigThread-").append(Integer.toHexString(playSource.hashCode())).toString();
            setName(threadName);

            Log.i("TCEffect.VOD", VodPlayerImpl.this + " create ParseConfigThread:" + this + " with: " + playSource);
            this.playSource = playSource;
        }

        @Override
        public void run() {
            super.run();
            Log.i("TCEffect.VOD", VodPlayerImpl.this + " run in [" + getName() + "] with: " + playSource);
            if (cancelled) {
                Log.i("TCEffect.VOD", VodPlayerImpl.this + " run canceled[1] in [" + getName() + "] with: " + playSource);
                return;
            }
            // The parser is shared with the player, so resetting it here means later configParser
            // reads see this source's result.
            configParser.reset();
            int code = configParser.parse(playSource, true, videoMode, 0, com.tencent.tcmediax.tceffectplayer.player2.EffectUtils.getParseOption(config));
            if (cancelled) {
                Log.i("TCEffect.VOD", VodPlayerImpl.this + " run canceled[2] in [" + getName() + "] with: " + playSource);
                return;
            }
            Log.i("TCEffect.VOD", VodPlayerImpl.this + " run in [" + getName() + "] parse config=" + configParser.playConfig + " ,result=" + code);
            // A failed parse posts the parser's code itself as the listener event on the main
            // thread and posts no start.
            if (code != TCEffectPlayerConstant.OK) {
                mainHandler.post(() -> reportParseFailure(code));
                return;
            }

            com.tencent.tcmediax.tceffectplayer.parser.PlayConfig animInfo = configParser.playConfig;
            if (animInfo != null && !cancelled) {
                // Recorded before the start is posted, so a setSurface after this point chooses
                // the pipeline from this config.
                parsedAnimInfo = animInfo;
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", animInfo.width);
                bundle.putInt("EVT_PARAM2", animInfo.height);

                // Event 200001 with the parsed size is delivered on this worker thread, not the
                // main thread.
                if (playListener != null) {
                    playListener.onPlayEvent(VodPlayerImpl.this, 200001, bundle);
                }

                synchronized (VodPlayerImpl.this) {
                    if (cancelled) {
                        Log.i("TCEffect.VOD", VodPlayerImpl.this + " run canceled[3] in [" + getName() + "] with: " + playSource);
                        return;
                    }
                    // dataSource and the posted runnable are set together under the lock that
                    // startPlay's cancellation takes.
                    dataSource = playSource;
                    runnable = postParseTask(VodPlayerImpl.this, playSource);
                }
                Log.i("TCEffect.VOD", VodPlayerImpl.this + " parse-config finish go innerStartPlay startInnerPlayerRunnable:" + runnable);
            } else {
                Log.i("TCEffect.VOD", this + " onVideoConfigReady return false and canceled:" + cancelled);
            }
        }

        private void reportParseFailure(int code) {
            String msg = "[LITEAV_SDK] parse config failed with result = " + code;

            if (playListener != null) {
                playListener.onPlayEvent(VodPlayerImpl.this, code, StringBundles.stringToBundle(msg));
            }
        }
    }

}
