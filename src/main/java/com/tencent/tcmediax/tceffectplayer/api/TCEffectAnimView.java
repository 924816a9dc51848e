/*
 * A FrameLayout that hosts one TCEffectPlayer and shows its output. It holds a placeholder
 * ScalingImageView and a ScalingTextureView that is created on demand. The player reports
 * everything through onPlayEvent: some events are forwarded to an IAnimPlayListener, some rebuild,
 * resize or hide the texture view, and some trigger queued TCEffectParam effects through a
 * TCEffectSender. Surface callbacks from the current texture view hand its SurfaceTexture and size
 * to the player. Cached size, scale type and rotation are stored in fields, so a texture view
 * created later is set up with the latest values. View changes are posted to a main-looper
 * Handler.
 */
package com.tencent.tcmediax.tceffectplayer.api;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectParam;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.debug.DebugLogger;
import com.tencent.tcmediax.tceffectplayer.xmagic.TCEffectSender;
import com.tencent.tcmediax.tceffectplayer.xmagic.XmagicHelper;
import com.tencent.tcmediax.tceffectplayer.mixplugin.PluginManager;
import com.tencent.tcmediax.tceffectplayer.player.EffectPlayer;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.player2.ScalingImageView;
import com.tencent.tcmediax.tceffectplayer.player2.ScalingTextureView;
import com.tencent.tcmediax.tceffectplayer.player2.VideoSizeMeasurer;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class TCEffectAnimView extends FrameLayout implements ITCEffectPlayListener, TextureView.SurfaceTextureListener {
    private static final String TAG = "TCEffect.AnimView";
    /**
     * Read by onPlayEvent on progress and end events, so it is expected to be set through
     * setConfig before playback starts.
     */
    private TCEffectConfig config;
    /**
     * Created lazily by addEffects. It stays null until effects are queued, so the effect checks
     * in checkTCEffectPlayback, onDestroy and stopPlay do nothing before then.
     */
    private TCEffectSender mEffectSender;
    /**
     * The texture view currently attached for rendering, or null. It is replaced by
     * prepareTextureViewRunnable and cleared by hide.
     */
    private ScalingTextureView mInnerTextView;
    private IAnimPlayListener mListener;
    private final TCEffectPlayer mEffectPlayer;
    /**
     * Set from the bundle of event 200004. It is reset to null on each startPlay and stopPlay, so
     * it never describes an earlier animation.
     */
    private TCEffectAnimInfo tcAnimInfo = null;
    /**
     * Only used to decide whether event 2009 resizes the texture view, which happens just for
     * VIDEO_MODE_NONE.
     */
    private TCEffectPlayerConstant.VideoMode mVideoMode = TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL_REVERSE;
    private TCEffectPlayerConstant.ScaleType scaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
    /**
     * Zero means no size is known yet; sizes are applied to the texture view only when both
     * dimensions are positive.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Kept normalised to 0..359 by setRenderRotation and reapplied to every new or updated texture
     * view.
     */
    private int renderRotation = 0;
    private final Context mContext;
    /**
     * Bound to the context's main looper, so every posted view change runs on the UI thread.
     */
    private final Handler mHandler;
    /**
     * Builds a new texture view on the UI thread and applies the cached scale type, rotation and
     * video size to it. When its SurfaceTexture becomes available, onSurfaceTextureAvailable
     * passes it to the player.
     */
    private final Runnable prepareTextureViewRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TCEffectAnimView.TAG, TCEffectAnimView.this + "prepare texture task [run]");
            // Removes any previous texture view at once, so only one is attached when the new one
            // is added.
            TCEffectAnimView.this.hide(true);
            TCEffectAnimView tCEffectAnimView = TCEffectAnimView.this;
            tCEffectAnimView.mInnerTextView = new ScalingTextureView(tCEffectAnimView.mContext, null);
            TCEffectAnimView.this.mInnerTextView.setOpaque(false);
            TCEffectAnimView.this.mInnerTextView.setSurfaceTextureListener(TCEffectAnimView.this);
            TCEffectAnimView tCEffectAnimView2 = TCEffectAnimView.this;
            if (tCEffectAnimView2.scaleType == null) {
                tCEffectAnimView2.scaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
            }
            TCEffectAnimView.this.mInnerTextView.setScaleType(TCEffectAnimView.this.scaleType);
            TCEffectAnimView.this.mInnerTextView.setVideoRotation(TCEffectAnimView.this.renderRotation);
            ScalingTextureView textureView = TCEffectAnimView.this.mInnerTextView;
            int width = TCEffectAnimView.this.videoWidth;
            int height = TCEffectAnimView.this.videoHeight;
            // With a size such as 720x1280, the measurer gets those dimensions before layout. With
            // 0x0 it keeps its defaults until updateVideoWH supplies a size.
            if (width > 0 && height > 0) {
                VideoSizeMeasurer measurer = textureView.measurer;
                measurer.videoWidth = width;
                measurer.videoHeight = height;
                textureView.requestLayout();
            }
            TCEffectAnimView tCEffectAnimView3 = TCEffectAnimView.this;
            // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the view sizes itself from its
            // measurer and is centred in this layout.
            tCEffectAnimView3.addView(tCEffectAnimView3.mInnerTextView, new FrameLayout.LayoutParams(-2, -2, 17));
            Log.i(TCEffectAnimView.TAG, TCEffectAnimView.this + "prepare texture task [finish] mInnerTextView:" + TCEffectAnimView.this.mInnerTextView);
        }
    };
    /**
     * Placeholder image view added in the constructor. It starts INVISIBLE, and hide makes it
     * INVISIBLE again.
     */
    private final ScalingImageView tepgView;

    /**
     * Static bridge used by the runnable posted from onSurfaceTextureDestroyed to reach the
     * private hideTexture.
     */
    public static void runSurfaceDestroyedHide(TCEffectAnimView tCEffectAnimView) {
        tCEffectAnimView.hideTexture();
    }

    public interface IAnimPlayListener {
        void onPlayEnd();

        void onPlayError(int errorCode);

        void onPlayEvent(int event, Bundle bundle);

        void onPlayStart();
    }

    public TCEffectAnimView(Context context) {
        this(context, null);
    }

    /**
     * Appends effects to the sender's pending queue, creating the sender on first use. A null or
     * empty list changes nothing apart from creating the sender.
     */
    private void addEffects(List<TCEffectParam> list) {
        Log.d(TAG, this + " ,addEffects: " + list);
        if (this.mEffectSender == null) {
            this.mEffectSender = new TCEffectSender();
        }
        TCEffectSender tCEffectSender = this.mEffectSender;
        if (tCEffectSender != null) {
            Log.d("TCEffectSenderFacade", "addEffects: " + list);
            if (list != null && list.size() > 0) {
                tCEffectSender.pendingEffects.addAll(list);
            }
        }
    }

    /**
     * Considers only the head of the pending queue and starts it when the current event matches
     * its playMode. playMode 0 waits for event 2006, 2 for event 2003, and 1 for progress event
     * 2005. Nothing happens without a sender, when the SDK check fails, or when the queue is
     * empty.
     */
    private void checkTCEffectPlayback(boolean forcePlayRightNow, int event, Bundle bundle) {
        Log.d(TAG, this + " ,checkTCEffectPlayback, forcePlayRightNow: " + forcePlayRightNow + " ,event:" + event + " ,bundle:" + bundle);
        TCEffectSender tCEffectSender = this.mEffectSender;
        if (tCEffectSender != null && XmagicHelper.isXmagicSdkExist() && !tCEffectSender.pendingEffects.isEmpty()) {
            // The head effect is wrapped in an AtomicReference, which is what playNextEffect
            // takes.
            AtomicReference atomicReference = new AtomicReference(tCEffectSender.pendingEffects.get(0));
            // A forced start ignores playMode, but it is skipped while the sender reports itself
            // busy.
            if (forcePlayRightNow) {
                if (!tCEffectSender.busy.get()) {
                    tCEffectSender.playNextEffect(atomicReference);
                }
                return;
            }
            TCEffectParam tCEffectParam = (TCEffectParam) atomicReference.get();
            int playMode = tCEffectParam.playMode;
            if (playMode == 0 && event == 2006) {
                tCEffectSender.playNextEffect(atomicReference);
                return;
            }
            if (playMode == 2 && event == 2003) {
                tCEffectSender.playNextEffect(atomicReference);
                return;
            }
            // Progress mode needs the duration and position from the bundle. A missing bundle or a
            // zero duration never starts the effect.
            if (playMode == 1 && event == 2005 && bundle != null) {
                int durationMs = bundle.getInt("EVT_PLAY_DURATION_MS", 0);
                int progressMs = bundle.getInt("EVT_PLAY_PROGRESS_MS", 0);
                // Threshold example: duration 5000 ms with advancedPlaybackTimeBeforePlayEnd 500
                // gives 90 percent, so the effect fires from progress 4500 ms. For durations up to
                // 2000 ms the threshold is fixed at 99 percent, so 1500 ms fires from 1485 ms.
                if (durationMs == 0) {
                    Log.e("TCEffectSenderFacade", "checkTEEffectTrigger durationInMs is 0");
                } else if ((float) progressMs / durationMs * 100.0f >= (durationMs > 2000 ? (float) (durationMs - tCEffectParam.advancedPlaybackTimeBeforePlayEnd) / durationMs * 100.0f : 99.0f)) {
                    // progress-triggered effects start once playback is close enough to its end
                    tCEffectSender.playNextEffect(atomicReference);
                }
            }
        }
    }

    public static String getSdkVersion() {
        return "3.3.0.29104";
    }

    /**
     * Detaches the current texture view, either at once or on a later frame through post, clears
     * the field, and sets the placeholder image to INVISIBLE. Calling it when no texture view
     * exists only changes the placeholder's visibility.
     */
    private void hide(boolean removeImmediately) {
        Log.d(TAG, new StringBuilder().append(this).append(",hide[").append(removeImmediately).append("] TextureView:").append(this.mInnerTextView == null ? "unavailable" : "available").append(",tepgView:").append(this.tepgView.getVisibility() == 0 ? "visible" : "un-visible").toString());
        TextureView textureView = this.mInnerTextView;
        if (textureView != null) {
            // Clears the listener first, so the removed view's destroy callback does not come back
            // into this view and post another hide.
            textureView.setSurfaceTextureListener(null);
            final TextureView textureView2 = this.mInnerTextView;
            // The deferred path captures the view in a final local because mInnerTextView is
            // nulled before the posted removal runs.
            if (removeImmediately) {
                removeView(textureView2);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        TCEffectAnimView.runRemoveView(TCEffectAnimView.this, textureView2);
                    }
                });
            }
            this.mInnerTextView = null;
        }
        this.tepgView.setVisibility(4);
    }

    public static TCEffectAnimInfo preloadTCAnimInfo(String str, TCEffectConfig tCEffectConfig) {
        return TCEffectPlayer.preloadTCAnimInfo(str, tCEffectConfig);
    }

    /**
     * Posts at most one pending rebuild: any queued run is cancelled before the new post, so a
     * burst of 200002 events creates a single texture view.
     */
    private void prepareTextureView() {
        Log.i(TAG, this + "prepare texture task");
        this.mHandler.removeCallbacks(this.prepareTextureViewRunnable);
        this.mHandler.post(this.prepareTextureViewRunnable);
    }

    public static void runRemoveView(TCEffectAnimView tCEffectAnimView, View view) {
        tCEffectAnimView.removeChildView(view);
    }

    /**
     * Stores the size straight away so a texture view built later also receives it. It then posts
     * a task that applies size, scale type and rotation to the current view, if there is one, and
     * redraws it.
     */
    private void updateVideoWH(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TCEffectAnimView.this.mInnerTextView != null) {
                    ScalingTextureView textureView = TCEffectAnimView.this.mInnerTextView;
                    int newWidth = TCEffectAnimView.this.videoWidth;
                    int newHeight = TCEffectAnimView.this.videoHeight;
                    if (newWidth > 0 && newHeight > 0) {
                        VideoSizeMeasurer measurer = textureView.measurer;
                        measurer.videoWidth = newWidth;
                        measurer.videoHeight = newHeight;
                        textureView.requestLayout();
                    }
                    if (TCEffectAnimView.this.scaleType == null) {
                        TCEffectAnimView.this.scaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
                    }
                    TCEffectAnimView.this.mInnerTextView.setScaleType(TCEffectAnimView.this.scaleType);
                    TCEffectAnimView.this.mInnerTextView.setVideoRotation(TCEffectAnimView.this.renderRotation);
                    TCEffectAnimView.this.mInnerTextView.invalidate();
                }
            }
        });
    }

    /**
     * While playing, each plugin gets the touch event in list order, and the first one that
     * returns true consumes it. Otherwise, or when not playing, the normal ViewGroup dispatch
     * runs.
     */
    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PluginManager pluginManager = this.mEffectPlayer.getPluginManager();
        if (this.mEffectPlayer.isPlaying() && motionEvent != null && pluginManager != null) {
            for (IAlphaAnimPlugin plugin : pluginManager.plugins) {
                if (plugin.onDispatchTouchEvent(motionEvent)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public int getRenderRotation() {
        return this.renderRotation;
    }

    /**
     * Returns the texture view's layout bounds in this layout's coordinates, taken from its left,
     * top, right and bottom.
     */
    public RectF getSurfaceDisplayRectF() {
        return new RectF(this.mInnerTextView.getLeft(), this.mInnerTextView.getTop(), this.mInnerTextView.getRight(), this.mInnerTextView.getBottom());
    }

    public TCEffectAnimInfo getTCAnimInfo() {
        return this.tcAnimInfo;
    }

    public TCEffectPlayer getTCEffectPlayer() {
        return this.mEffectPlayer;
    }

    public boolean isPlaying() {
        return this.mEffectPlayer.isPlaying();
    }

    /**
     * Stops the player with clear set to true. It then drops all queued sender work and ends the
     * sender's looper with quitSafely, which lets messages already due finish. Exceptions from the
     * sender are ignored.
     */
    public void onDestroy() {
        Log.d(TAG, this + "onDestroy");
        this.mEffectPlayer.stopPlay(true);
        TCEffectSender tCEffectSender = this.mEffectSender;
        if (tCEffectSender != null) {
            try {
                tCEffectSender.handler.removeCallbacksAndMessages(null);
                tCEffectSender.handler.getLooper().quitSafely();
            } catch (Exception unused) {
            }
        }
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        Log.i(TAG, this + "onDetachedFromWindow");
        try {
            super.onDetachedFromWindow();
            this.mEffectPlayer.onSurfaceTextureDestroyed();
            this.mEffectPlayer.onDetachedFromWindow();
        } catch (Exception unused) {
        }
    }

    /**
     * Central event router. Progress event 2005 is forwarded only when the config enables progress
     * callbacks; every other event is logged and forwarded first. Then 2006 hides the view (unless
     * EffectUtils.hasNoFreezeFrame holds) and reports onPlayEnd, negative codes report
     * onPlayError, 2003 reports onPlayStart, and size and texture events update the view. Events
     * 2006, 2003 and negative codes therefore reach the listener twice, through onPlayEvent and
     * through their specific callback.
     */
    @Override // com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener
    public void onPlayEvent(EffectPlayer effectPlayer, int event, Bundle bundle) {
        if (event == 2005) {
            if (this.config.isEnableProgressCallback()) {
                IAnimPlayListener iAnimPlayListener = this.mListener;
                if (iAnimPlayListener != null) {
                    iAnimPlayListener.onPlayEvent(event, bundle);
                }
                // Progress-mode effects are checked only on this path, so they never fire while
                // progress callbacks are disabled in the config.
                checkTCEffectPlayback(false, 2005, bundle);
            }
        } else {
            Log.i(TAG, this + "[onPlayEvent] event:" + event + ", param:" + bundle);
            IAnimPlayListener iAnimPlayListener2 = this.mListener;
            if (iAnimPlayListener2 != null) {
                iAnimPlayListener2.onPlayEvent(event, bundle);
            }
        }
        if (event == 2006) {
            // When EffectUtils.hasNoFreezeFrame(config) is true, the texture view is left in place
            // after the end event.
            if (!EffectUtils.hasNoFreezeFrame(this.config)) {
                hide(true);
            }
            IAnimPlayListener iAnimPlayListener3 = this.mListener;
            if (iAnimPlayListener3 != null) {
                iAnimPlayListener3.onPlayEnd();
            }
            checkTCEffectPlayback(false, 2006, new Bundle());
            return;
        }
        // A negative code counts as an error; the optional text in EVT_PARAM1 is only logged.
        if (event < 0) {
            String message = bundle == null ? "" : bundle.getString("EVT_PARAM1");
            Log.e(TAG, this + "[onPlayError] event:" + event + ", msg:" + (message != null ? message : ""));
            IAnimPlayListener iAnimPlayListener4 = this.mListener;
            if (iAnimPlayListener4 != null) {
                iAnimPlayListener4.onPlayError(event);
                return;
            }
            return;
        }
        if (event == 2003) {
            IAnimPlayListener iAnimPlayListener5 = this.mListener;
            if (iAnimPlayListener5 != null) {
                iAnimPlayListener5.onPlayStart();
            }
            checkTCEffectPlayback(false, 2003, new Bundle());
            return;
        }
        // Events 200002, 200004 and 1000001 are handled here. Any other code that is not a size
        // event simply returns.
        if (event != 2009 && event != 200003 && event != 200001) {
            if (event == 200002) {
                prepareTextureView();
            } else if (event == 200004) {
                Parcelable parcelable = bundle == null ? null : bundle.getParcelable("EVT_PARAM1");
                this.tcAnimInfo = parcelable instanceof TCEffectAnimInfo ? (TCEffectAnimInfo) parcelable : null;
            } else if (event == 1000001) {
                // Event 1000001 chooses immediate or deferred removal from the boolean in
                // EVT_PARAM1. A null bundle means deferred.
                hide(bundle != null && bundle.getBoolean("EVT_PARAM1"));
            }
            return;
        }
        // Size events carry width in EVT_PARAM1 and height in EVT_PARAM2.
        int width = bundle.getInt("EVT_PARAM1");
        int height = bundle.getInt("EVT_PARAM2");
        // Event 2009 resizes the view only in VIDEO_MODE_NONE and is ignored in every other video
        // mode.
        if (event == 2009) {
            if (this.mVideoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                updateVideoWH(width, height);
                return;
            }
            return;
        }
        // Event 200001 only caches the size, which takes effect when the next texture view is
        // built. Event 200003 falls through and resizes the current view.
        if (event == 200001) {
            this.videoWidth = width;
            this.videoHeight = height;
            return;
        }
        updateVideoWH(width, height);
    }

    /**
     * The surface is passed to the player only if it is the one belonging to the current texture
     * view. A callback about any other SurfaceTexture is logged and ignored.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        StringBuilder sbAppend = new StringBuilder().append(this).append("SurfaceTexture Available textView[");
        TextureView textureView = this.mInnerTextView;
        Log.d(TAG, sbAppend.append(textureView != null && textureView.isAvailable()).append("] : ").append(this.mInnerTextView).toString());
        TextureView textureView2 = this.mInnerTextView;
        if (textureView2 != null && textureView2.isAvailable()) {
            SurfaceTexture surfaceTexture2 = this.mInnerTextView.getSurfaceTexture();
            Log.d(TAG, this + "SurfaceTexture Available surfaceTexture:" + surfaceTexture2);
            Log.d(TAG, this + "SurfaceTexture Available surface       :" + surfaceTexture);
            if (surfaceTexture2 != surfaceTexture) {
                Log.d(TAG, this + "SurfaceTexture Available return because surface not match!");
                return;
            }
            this.mEffectPlayer.setAvailableSurfaceTexture(surfaceTexture, width, height);
        }
    }

    /**
     * The player is told at once that the surface is gone. Removing the view is posted to the main
     * handler, so it runs after this callback returns.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        SurfaceTexture surfaceTexture2;
        StringBuilder sbAppend = new StringBuilder().append(this).append("SurfaceTexture Destroyed textView[");
        TextureView textureView = this.mInnerTextView;
        Log.d(TAG, sbAppend.append(textureView != null && textureView.isAvailable()).append("] : ").append(this.mInnerTextView).toString());
        Log.d(TAG, this + "SurfaceTexture Destroyed surface       :" + surfaceTexture);
        StringBuilder sbAppend2 = new StringBuilder().append(this).append("SurfaceTexture Destroyed surfaceTexture:");
        TextureView textureView2 = this.mInnerTextView;
        if (textureView2 == null) {
            surfaceTexture2 = null;
        } else {
            surfaceTexture2 = textureView2.getSurfaceTexture();
        }
        Log.d(TAG, sbAppend2.append(surfaceTexture2).toString());
        this.mEffectPlayer.onSurfaceTextureDestroyed();
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                TCEffectAnimView.runSurfaceDestroyedHide(TCEffectAnimView.this);
            }
        });
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    /**
     * Like onSurfaceTextureAvailable, a new size is sent to the player only for the current view's
     * own SurfaceTexture.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        StringBuilder sbAppend = new StringBuilder().append(this).append("SurfaceTexture Size textView[");
        TextureView textureView = this.mInnerTextView;
        Log.d(TAG, sbAppend.append(textureView != null && textureView.isAvailable()).append("] : ").append(this.mInnerTextView).toString());
        TextureView textureView2 = this.mInnerTextView;
        if (textureView2 != null && textureView2.isAvailable()) {
            SurfaceTexture surfaceTexture2 = this.mInnerTextView.getSurfaceTexture();
            Log.d(TAG, this + "SurfaceTexture Size surfaceTexture:" + surfaceTexture2);
            Log.d(TAG, this + "SurfaceTexture Size surface       :" + surfaceTexture);
            if (surfaceTexture2 != surfaceTexture) {
                Log.d(TAG, this + "SurfaceTexture Size return because surface not match!");
                return;
            }
            this.mEffectPlayer.setSurfaceTextureSize(width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public void pause() {
        Log.i(TAG, this + "pause");
        this.mEffectPlayer.pause();
    }

    /**
     * Forwards the request only when there is something on screen to update: an attached texture
     * view or a visible placeholder image.
     */
    public void requestUpdateResource() {
        boolean z;
        boolean z2 = true;
        if (this.mInnerTextView == null) {
            z = false;
        } else {
            z = true;
        }
        if (this.tepgView == null || this.tepgView.getVisibility() != 0) {
            z2 = false;
        }
        if (z || z2) {
            this.mEffectPlayer.requestUpdateResource();
        }
    }

    public void resume() {
        Log.i(TAG, this + "resume");
        this.mEffectPlayer.resume();
    }

    public void seekProgress(float progress) {
        this.mEffectPlayer.seekProgress(progress);
    }

    public void seekTo(long position) {
        this.mEffectPlayer.seekTo(position);
    }

    public void setAudioFrameDataListener(ITCEffectAudioFrameDataListener iTCEffectAudioFrameDataListener) {
        this.mEffectPlayer.setAudioFrameDataListener(iTCEffectAudioFrameDataListener);
    }

    public void setConfig(TCEffectConfig tCEffectConfig) {
        this.config = tCEffectConfig;
        this.mEffectPlayer.setConfig(tCEffectConfig);
    }

    public void setDuration(long duration) {
        this.mEffectPlayer.setDuration(duration);
    }

    public void setFetchResource(IFetchResource iFetchResource) {
        this.mEffectPlayer.setMixFetchResourceHandler(iFetchResource);
    }

    public void setLoop(boolean loop) {
        this.mEffectPlayer.setLoop(loop);
    }

    public void setLoopCount(int loopCount) {
        this.mEffectPlayer.setLoopCount(loopCount);
    }

    public void setMute(boolean mute) {
        this.mEffectPlayer.setMute(mute);
    }

    public void setOnResourceClickListener(OnResourceClickListener onResourceClickListener) {
        this.mEffectPlayer.setMixOnResourceClickListener(onResourceClickListener);
    }

    public void setPlayListener(IAnimPlayListener iAnimPlayListener) {
        this.mListener = iAnimPlayListener;
    }

    /**
     * Normalises to 0..359; for example, -90 becomes 270 and 450 becomes 90. The view's copy is
     * applied to the texture view on its next rebuild or size update.
     */
    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation % 360;
        if (this.renderRotation < 0) {
            this.renderRotation += 360;
        }
        this.mEffectPlayer.setRenderRotation(this.renderRotation);
    }

    /**
     * Maps FIT_XY to render mode 2, CENTER_CROP to 0, and anything else, including FIT_CENTER and
     * null, to 1. The stored value reaches the texture view on its next rebuild or size update,
     * where null becomes FIT_CENTER.
     */
    public void setScaleType(TCEffectPlayerConstant.ScaleType scaleType) {
        int renderMode;
        this.scaleType = scaleType;
        if (scaleType == TCEffectPlayerConstant.ScaleType.FIT_XY) {
            renderMode = 2;
        } else if (scaleType == TCEffectPlayerConstant.ScaleType.CENTER_CROP) {
            renderMode = 0;
        } else {
            renderMode = 1;
        }
        this.mEffectPlayer.setRenderMode(renderMode);
    }

    /**
     * The player gets the mode, and the view keeps its own copy for the event 2009 check.
     */
    public void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode) {
        this.mEffectPlayer.setVideoMode(videoMode);
        this.mVideoMode = videoMode;
    }

    public int startPlay(String str) {
        Log.i(TAG, this + "startPlay playUrl:" + str);
        // Cleared before starting, so getTCAnimInfo returns null until this playback sends event
        // 200004.
        this.tcAnimInfo = null;
        return this.mEffectPlayer.startPlay(str);
    }

    /**
     * Stops the player, cancels queued sender work and stops the current effect (only when the SDK
     * check passes), then clears the animation info and removes the texture view at once.
     */
    public void stopPlay(boolean clear) {
        Log.i(TAG, this + " stopPlay clear:" + clear);
        this.mEffectPlayer.stopPlay(clear);
        TCEffectSender tCEffectSender = this.mEffectSender;
        if (tCEffectSender != null) {
            Log.d("TCEffectSenderFacade", "stopEffect");
            if (XmagicHelper.isXmagicSdkExist()) {
                tCEffectSender.handler.removeCallbacksAndMessages(null);
                tCEffectSender.innerStopEffect();
            }
        }
        this.tcAnimInfo = null;
        hide(true);
    }

    /**
     * Every log line in this class starts with this string, which tags the instance with its
     * identity hash in hex.
     */
    @Override // android.view.View
    public String toString() {
        return TextBuilder.createBuilder("TCEffectAnimView[").append(Integer.toHexString(hashCode())).append("] ").toString();
    }

    private void hideTexture() {
        hide(true);
    }

    private void removeChildView(View view) {
        removeView(view);
    }

    /**
     * The placeholder image is added before any texture view, so a texture view added later is
     * drawn above it. The view registers itself with the new player as both its play listener and
     * its anim view.
     */
    public TCEffectAnimView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        DebugLogger.appendAndLog(new StringBuilder().append("create new ").append(this).append("with attr= "), attributeSet != null ? "true" : "false", TAG);
        this.mContext = context;
        this.tepgView = new ScalingImageView(context);
        this.tepgView.setVisibility(4);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        addView(this.tepgView, layoutParams);
        this.mEffectPlayer = new TCEffectPlayer(context);
        this.mEffectPlayer.setPlayListener(this);
        this.mEffectPlayer.setAnimView(this);
        // Posted view work always runs on the main looper, whatever thread delivers the player
        // events.
        this.mHandler = new Handler(context.getMainLooper());
        Log.i(TAG, "init for " + this + ", Player:" + this.mEffectPlayer);
    }

    /**
     * A null or empty list plays the URL alone. An empty URL with effects queues them and forces
     * the first one to start, returning 0 without starting the player. Otherwise the effects are
     * queued and later started by playback events according to their playMode.
     */
    public int startPlay(String str, List<TCEffectParam> list) {
        Log.d(TAG, this + " ,startPlay, playUrl: " + str + " ,effectsList:" + list);
        if (list != null) {
            if (list.size() == 0) {
                return startPlay(str);
            }
            if (TextUtils.isEmpty(str)) {
                if (list.size() > 0) {
                    addEffects(list);
                    checkTCEffectPlayback(true, 0, new Bundle());
                }
                return 0;
            }
            addEffects(list);
            return startPlay(str);
        }
        return startPlay(str);
    }
}
