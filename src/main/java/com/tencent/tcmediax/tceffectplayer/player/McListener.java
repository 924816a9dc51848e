/*
 * Relays callbacks from the MediaCodec player to the owning PlayerController's play listener and
 * renderer. Most callbacks log, then post their work to the controller's main-looper handler, so
 * listener events and render changes run on the main thread whatever thread made the callback.
 * Each posted task reads controller fields such as playListener, renderer and configLoader when it
 * runs, so a field cleared in between just skips that step. The exception is onVideoStart, which
 * captures the listener first, sends event 2013 at once and hands the same listener to the posted
 * task. onFailed stops and drops mcPlayer on the calling thread before the error is posted.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.os.Bundle;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.decode.MediaCodecPlayer;
import com.tencent.tcmediax.tceffectplayer.decode.PlayerListener;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.render.AbstractRender;
import com.tencent.tcmediax.utils.Log;

public class McListener implements PlayerListener {
    private static final String TAG = "TCEffect.MP.VOD.MC";
    public final PlayerController controller;

    public McListener(PlayerController controller) {
        this.controller = controller;
    }

    /**
     * Uses the listener captured by onVideoStart, not the current playListener. Event 200004 with
     * the anim-info bundle is sent only when both mcPlayer and a parsed config exist. Event 2003
     * is sent whenever the listener is non-null, even if the info event was skipped. The duration
     * from getDuration() is passed unchanged, whereas the VOD path in PlayerController multiplies
     * a float by 1000.
     */
    private void notifyVideoStart(ITCEffectPlayListener listener) {
        if (listener != null) {
            MediaCodecPlayer player = controller.mcPlayer;
            if (player != null) {
                PlayConfig playConfig = controller.configLoader.config;
                if (playConfig != null) {
                    int videoWidth = playConfig.videoWidth;
                    int videoHeight = playConfig.videoHeight;
                    long videoDuration = player.getDuration();
                    TCEffectAnimInfo.MixInfo mixInfo = controller.resourceManager.defaultPlugin.getMixInfo();
                    TCEffectAnimInfo animInfo = new TCEffectAnimInfo(1, videoDuration, videoWidth, videoHeight, controller.configLoader.config.mixSetting, mixInfo);
                    Log.i(TAG, controller + " [MC] MCListener onVideoStart callback animInfo : "
                            + EffectUtils.AnimInfoBundles.describe(animInfo));
                    listener.onPlayEvent(controller, 200004, EffectUtils.AnimInfoBundles.toBundle(animInfo));
                }
            }
            listener.onPlayEvent(controller, 2003, null);
        }
    }

    /**
     * Runs on the main handler after onLoopStart and does nothing if the renderer was released in
     * the meantime.
     */
    private void refreshRender() {
        AbstractRender render = controller.renderer;
        if (render != null) {
            render.onLoopStart();
        }
    }

    private void notifyVideoRendered() {
        ITCEffectPlayListener listener = controller.playListener;
        if (listener != null) {
            listener.onPlayEvent(controller, 2006, null);
        }
    }

    /**
     * Clears the frame before releasing, then nulls the controller field so later callbacks and
     * controller methods see no renderer. This is the same teardown order that stopPlay uses.
     */
    private void releaseRender() {
        AbstractRender render = controller.renderer;
        if (render != null) {
            render.clearFrame();
            render.release();
            controller.renderer = null;
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.decode.PlayerListener
    public void onVideoComplete() {
        Log.i(TAG, controller + " [MC] MCListener onVideoComplete");
        // Runs on the callback thread before event 2006 is posted. The frame is cleared only when
        // EffectUtils.hasNoFreezeFrame returns false for the effect config; otherwise the renderer
        // is left untouched.
        if (!EffectUtils.hasNoFreezeFrame(controller.effectConfig)) {
            AbstractRender render = controller.renderer;
            if (render != null) {
                render.clearFrame();
            }
        }
        controller.mainHandler.post(() -> {
            notifyVideoRendered();
        });
    }

    @Override // com.tencent.tcmediax.tceffectplayer.decode.PlayerListener
    public void onLoopStart() {
        Log.i(TAG, controller + " [MC] MCListener onLoopStart");
        controller.mainHandler.post(() -> {
            refreshRender();
        });
    }

    @Override // com.tencent.tcmediax.tceffectplayer.decode.PlayerListener
    public void onVideoStart() {
        Log.i(TAG, controller + " [MC] MCListener onVideoStart");
        // The listener is read once. Event 2013 goes out synchronously on the calling thread, and
        // the same instance is used by the posted start notification.
        ITCEffectPlayListener listener = controller.playListener;
        if (listener != null) {
            listener.onPlayEvent(controller, 2013, null);
        }
        controller.mainHandler.post(() -> {
            notifyVideoStart(listener);
        });
    }

    private void notifyProgress(int duration, int progress) {
        Bundle bundle = new Bundle();
        bundle.putInt("EVT_PLAY_DURATION_MS", duration);
        bundle.putInt("EVT_PLAY_PROGRESS_MS", progress);
        ITCEffectPlayListener listener = controller.playListener;
        if (listener != null) {
            listener.onPlayEvent(controller, 2005, bundle);
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.decode.PlayerListener
    public void onProgress(int duration, int progress) {
        // Both values are captured by the lambda and delivered on the main thread as event 2005.
        controller.mainHandler.post(() -> this.notifyProgress(duration, progress));
    }

    /**
     * Reports event -10011 with a string bundle, for example what=1 and msg="x" give "[MP+MC+VOD]
     * errorType: 1, errorMsg:x".
     */
    private void notifyError(int what, String msg) {
        if (controller.playListener != null) {
            String description = "[MP+MC+VOD] errorType: " + what + ", errorMsg:" + msg;
            controller.playListener.onPlayEvent(controller, -10011, EffectUtils.StringBundles.stringToBundle(description));
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.decode.PlayerListener
    public void onVideoDestroy() {
        Log.i(TAG, controller + " [MC] MCListener onVideoDestroy");
        controller.mainHandler.post(() -> {
            releaseRender();
        });
    }

    private void forwardEvent(Bundle bundle) {
        // The caller checks playListener before posting, but the listener could be cleared
        // before the post runs, so it is checked again here.
        ITCEffectPlayListener listener = controller.playListener;
        if (listener != null) {
            listener.onPlayEvent(controller, 200003, bundle);
        }
    }

    @Override // com.tencent.tcmediax.tceffectplayer.decode.PlayerListener
    public void onFailed(int what, String msg) {
        Log.i(TAG, controller + " [MC] MCListener onFailed : " + what + " , " + msg);
        Log.i(TAG, controller + " [MC] MCListener destroy MCPlayer");
        // The player is stopped and nulled before the error is posted, so the controller's
        // dispatch methods, which check vodPlayer, then mcPlayer, then advMpPlayer, fall through
        // to the MP backend from here on.
        MediaCodecPlayer player = controller.mcPlayer;
        if (player != null) {
            player.stop();
            controller.mcPlayer = null;
        }
        controller.mainHandler.post(() -> {
            notifyError(what, msg);
        });
    }

    @Override // com.tencent.tcmediax.tceffectplayer.decode.PlayerListener
    public void onVideoSizeChange(final int width, final int height) {
        Log.i(TAG, controller + " [MC] MCListener onVideoSizeChange : [" + width + "," + height + "]");
        // In VIDEO_MODE_NONE no config is parsed, so the raw decoded size is forwarded as event
        // 200003 and the renderer is not touched.
        if (controller.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            final Bundle eventBundle = new Bundle();
            eventBundle.putInt("EVT_PARAM1", width);
            eventBundle.putInt("EVT_PARAM2", height);
            controller.mainHandler.post(() -> {
                forwardBundle(eventBundle);
            });
            return;
        }
        // When the parser reports that the size changed its config, event 200003 carries the
        // config's videoWidth and videoHeight, which can differ from the decoded size. The bundle
        // is filled now and posted, while the renderer's frame info is updated synchronously here.
        if (controller.renderer != null && controller.configLoader.onVideoSizeChanged(width, height)) {
            if (controller.playListener != null && controller.configLoader.config != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", controller.configLoader.config.videoWidth);
                bundle.putInt("EVT_PARAM2", controller.configLoader.config.videoHeight);
                controller.mainHandler.post(() -> {
                    forwardEvent(bundle);
                });
            }
            controller.renderer.setFrameInfo(controller.configLoader.config);
        }
        // Posted to the renderer's own handler with the decoded size, whether or not the config
        // changed.
        AbstractRender render = controller.renderer;
        if (render != null) {
            render.handler.post(new AbstractRender.SetBufferSizeTask(render, width, height));
        }
    }

    /**
     * Used only by the VIDEO_MODE_NONE size path and sends the same event code as forwardEvent.
     */
    private void forwardBundle(Bundle bundle) {
        ITCEffectPlayListener listener = controller.playListener;
        if (listener != null) {
            listener.onPlayEvent(controller, 200003, bundle);
        }
    }
}
