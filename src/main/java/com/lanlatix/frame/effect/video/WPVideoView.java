/*
 * Plays one video on a SurfaceView through a MediaPlayer, tracking currentState (what the player
 * is doing) and targetState (what callers asked for), so that start, pause and seek requested
 * before the player is ready take effect later. Both setting a uri and creating the surface call
 * openVideo, which builds a player only once both exist; destroying the surface releases it.
 * Player events reach the callbacks built in the constructor, which update state and size, then
 * forward to the listeners set through the setters. Playback starts from the prepared callback or
 * surfaceChanged once targetState is 3 and the video and surface sizes agree.
 */
package com.lanlatix.frame.effect.video;

import applog.ConsoleLogger;

import applog.AppLog;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.MediaController;


import java.util.Map;

public class WPVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
  /**
   * 0 means no session id is known yet; filled by getAudioSessionId or openVideo and then reused
   * for each new player.
   */
  public int audioSessionId;

  // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
  public int currentState = 0;

  /**
   * The final ...Callback fields are registered on every MediaPlayer; the nullable ...Listener
   * fields are caller hooks that those callbacks forward to, read at event time.
   */
  public final MediaPlayer.OnErrorListener errorCallback;

  public MediaPlayer.OnCompletionListener completionListener;

  public final MediaPlayer.OnCompletionListener completionCallback;

  public int bufferPercentage;

  public final MediaPlayer.OnPreparedListener preparedCallback;

  public final MediaPlayer.OnVideoSizeChangedListener videoSizeListener;

  public int videoHeight;

  public MediaPlayer.OnPreparedListener preparedListener;

  public final MediaPlayer.OnInfoListener infoCallback;

  public final MediaPlayer.OnBufferingUpdateListener bufferingCallback;

  public Uri videoUri;

  public int videoWidth;

  /**
   * Uses the same codes as currentState; only the value 3 matters, where it makes preparedCallback
   * and surfaceChanged start playback.
   */
  public int targetState = 0;

  public MediaPlayer.OnErrorListener errorListener;

  /**
   * Non-null only between surfaceCreated and surfaceDestroyed; openVideo does nothing while it is
   * null.
   */
  public SurfaceHolder surfaceHolder = null;

  /**
   * 0 means no pending seek, so a seek to 0 requested before preparation is not replayed.
   */
  public int seekWhenPrepared;

  public MediaPlayer.OnInfoListener infoListener;

  public int surfaceWidth;

  public Map<String, String> headers;

  public int surfaceHeight;

  public boolean muted = false;

  public MediaPlayer mediaPlayer = null;

  public boolean scaleToFitWithCropping = false;

  /**
   * Reports false whatever the state.
   */
  @Override
  public final boolean canPause() {
    return false;
  }

  @Override
  public final boolean canSeekBackward() {
    return false;
  }

  @Override
  public final boolean canSeekForward() {
    return false;
  }

  /**
   * With no known session, a temporary MediaPlayer is created only to get a fresh id and released
   * at once; openVideo then applies this id to its player.
   */
  @Override
  public int getAudioSessionId() {
    if (this.audioSessionId == 0) {
      MediaPlayer mediaPlayer = new MediaPlayer();
      this.audioSessionId = mediaPlayer.getAudioSessionId();
      mediaPlayer.release();
    }

    return this.audioSessionId;
  }

  /**
   * Percent last delivered by bufferingCallback; openVideo resets it to 0 before each new source.
   */
  @Override
  public int getBufferPercentage() {
    return (this.mediaPlayer != null) ? this.bufferPercentage : 0;
  }

  @Override
  public int getCurrentPosition() {
    return isInPlaybackState() ? this.mediaPlayer.getCurrentPosition() : 0;
  }

  /**
   * Returns -1 when there is no player or it is idle, preparing or in error.
   */
  @Override
  public int getDuration() {
    return isInPlaybackState() ? this.mediaPlayer.getDuration() : -1;
  }

  @Override
  public final boolean isPlaying() {
    boolean isPlaying;
    // isInPlaybackState is checked first so mediaPlayer is non-null when queried.
    if (isInPlaybackState() && this.mediaPlayer.isPlaying()) {
      isPlaying = true;
    } else {
      isPlaying = false;
    }
    return isPlaying;
  }

  @Override
  public final void pause() {
    if (isInPlaybackState() && this.mediaPlayer.isPlaying()) {
      this.mediaPlayer.pause();
      this.currentState = 4;
    }
    // Set even when nothing is playing, so a later prepare or surface change does not auto-start.
    this.targetState = 4;
  }

  @Override
  public final void seekTo(int msec) {
    // Outside playback state the position is stored and applied by preparedCallback or
    // surfaceChanged; after a direct seek it is cleared so it is not applied again.
    if (isInPlaybackState()) {
      this.mediaPlayer.seekTo(msec);
      this.seekWhenPrepared = 0;
    } else {
      this.seekWhenPrepared = msec;
    }
  }

  /**
   * The flag is kept even without a player so openVideo applies it to the next one; a null Boolean
   * throws on unboxing.
   */
  public void setMute(Boolean mute) {
    this.muted = mute.booleanValue();
    MediaPlayer mediaPlayer = this.mediaPlayer;
    if (mediaPlayer == null)
      return;
    if (mute.booleanValue()) {
      mediaPlayer.setVolume(0.0F, 0.0F);
    } else {
      mediaPlayer.setVolume(1.0F, 1.0F);
    }
  }

  public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    this.completionListener = listener;
  }

  public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    this.errorListener = listener;
  }

  public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    this.infoListener = listener;
  }

  public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    this.preparedListener = listener;
  }

  /**
   * Read only in preparedCallback, so a change affects only the next video to prepare.
   */
  public void setScaleToFitWithCroppingEnable(Boolean enable) {
    this.scaleToFitWithCropping = enable.booleanValue();
  }

  /**
   * Drops the current video: the player is released and the uri forgotten, so the view shows
   * nothing until another path is set.
   */
  public void cleanMediaView() {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.reset();
      this.mediaPlayer.release();
      this.mediaPlayer = null;
    }
    this.videoUri = null;
    this.currentState = 0;
    this.targetState = 0;
  }

  public void setVideoPath(String path) {
    setVideoURI(Uri.parse(path));
  }

  public void setVideoURI(Uri uri) {
    setVideoURI(uri, null);
  }

  /**
   * Clears any pending seek; with no surface yet openVideo returns early and surfaceCreated opens
   * the video later.
   */
  public void setVideoURI(Uri uri, Map<String, String> headersMap) {
    this.videoUri = uri;
    this.headers = headersMap;
    this.seekWhenPrepared = 0;
    openVideo();
    requestLayout();
    invalidate();
  }

  public WPVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WPVideoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Sizes are read from the player rather than the callback arguments; on a nonzero size the
    // surface buffer is fixed to it and layout is redone.
    this.videoSizeListener = (mp, width, height) -> {
      try {
        this.videoWidth = mp.getVideoWidth();
        this.videoHeight = mp.getVideoHeight();
      } catch (Exception exception) {
        (AppLog.getConsoleConfig() != null ? new ConsoleLogger() : AppLog.getDefaultLogger())
            .e("VideoView", "catch exception" + exception, exception);
      }
      if (this.videoWidth != 0 && this.videoHeight != 0) {
        getHolder().setFixedSize(this.videoWidth, this.videoHeight);
        requestLayout();
      }
    };
    this.preparedCallback = mp -> {
      boolean isValidState, hasValidSize;
      // State becomes prepared before the caller's listener runs, so that listener already sees
      // isInPlaybackState true and can call start or seekTo directly.
      this.currentState = 2;
      MediaPlayer.OnPreparedListener onPreparedListener = this.preparedListener;
      if (onPreparedListener != null)
        onPreparedListener.onPrepared(this.mediaPlayer);
      try {
        this.videoWidth = mp.getVideoWidth();
        this.videoHeight = mp.getVideoHeight();
      } catch (Exception exception) {
        (AppLog.getConsoleConfig() != null ? new ConsoleLogger() : AppLog.getDefaultLogger())
            .e("VideoView", "catch exception" + exception, exception);
      }
      // seekTo acts immediately here because state 2 counts as playback state.
      if (this.seekWhenPrepared != 0)
        seekTo(this.seekWhenPrepared);
      // With a known size, start only if the surface already matches; otherwise setFixedSize leads
      // to surfaceChanged, which starts once dimensions agree.
      if (this.videoWidth != 0 && this.videoHeight != 0) {
        getHolder().setFixedSize(this.videoWidth, this.videoHeight);
        isValidState = (this.surfaceWidth == this.videoWidth);
        hasValidSize = (this.surfaceHeight == this.videoHeight);
        if (isValidState && hasValidSize && this.targetState == 3)
          start();
      } else if (this.targetState == 3) {
        start();
      }
      // Enlarge the view so the video keeps its aspect ratio while filling it (cropping the overflow).
      if (this.videoWidth != 0 && this.videoHeight != 0 && this.scaleToFitWithCropping) {
        float widthProportion = getMeasuredWidth();
        float heightProportion = getMeasuredHeight();
        if (widthProportion != 0.0F && heightProportion != 0.0F) {
          float videoProportion = (float)this.videoHeight / this.videoWidth;
          float viewProportion = heightProportion / widthProportion;
          if (videoProportion > viewProportion) {
            heightProportion = (int)(videoProportion * widthProportion);
          } else if (videoProportion < viewProportion) {
            // Example: a 1080x1920 view and a 1920x1080 video give 0.5625 < 1.778, so height stays
            // 1920 and width becomes (int)(1920 / 0.5625) = 3413.
            widthProportion = (int)(heightProportion / videoProportion);
          }
          ViewGroup.LayoutParams layoutParams = getLayoutParams();
          layoutParams.width = (int)widthProportion;
          layoutParams.height = (int)heightProportion;
          setLayoutParams(layoutParams);
        }
      }
    };
    this.completionCallback = mp -> {
      this.currentState = 5;
      // targetState also moves to 5, so later surface changes do not restart the finished video.
      this.targetState = this.currentState;
      MediaPlayer.OnCompletionListener onCompletionListener = this.completionListener;
      if (onCompletionListener != null)
        onCompletionListener.onCompletion(this.mediaPlayer);
    };
    this.infoCallback = (mp, framework_err, impl_err) -> {
      MediaPlayer.OnInfoListener onInfoListener = this.infoListener;
      if (onInfoListener != null)
        onInfoListener.onInfo(mp, framework_err, impl_err);
      // Returns true whether or not a listener is set.
      return true;
    };
    this.errorCallback = (mp, framework_err, impl_err) -> {
      (AppLog.getConsoleConfig() != null ? new ConsoleLogger() : AppLog.getDefaultLogger())
          .d("HelloVideoView", "Error: " + framework_err + "," + impl_err, null);
      // State -1 keeps isInPlaybackState false and blocks deferred starts; returning true tells
      // MediaPlayer the error was handled, so completion is not also reported.
      this.currentState = -1;
      this.targetState = this.currentState;
      MediaPlayer.OnErrorListener onErrorListener = this.errorListener;
      if (onErrorListener != null)
        onErrorListener.onError(this.mediaPlayer, framework_err, impl_err);
      return true;
    };
    this.bufferingCallback = (mp, percent) -> {
      this.bufferPercentage = percent;
    };
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
      @Override
      public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Finishes a deferred start: when start was requested and the surface now matches the
        // video size, pending seek and start run; start itself still waits if the player is only
        // preparing.
        WPVideoView.this.surfaceWidth = w;
        WPVideoView.this.surfaceHeight = h;
        boolean isValidState = (WPVideoView.this.targetState == 3);
        boolean hasValidSize = (WPVideoView.this.videoWidth == w && WPVideoView.this.videoHeight == h);
        if (WPVideoView.this.mediaPlayer != null && isValidState && hasValidSize) {
          if (WPVideoView.this.seekWhenPrepared != 0)
            WPVideoView.this.seekTo(WPVideoView.this.seekWhenPrepared);
          WPVideoView.this.start();
        }
      }

      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        (AppLog.getConsoleConfig() != null ? new ConsoleLogger() : AppLog.getDefaultLogger())
            .d("HelloVideoView", "surfaceCreated", null);
        // A player needs a display, so a uri set earlier is only opened here.
        WPVideoView.this.surfaceHolder = holder;
        WPVideoView.this.openVideo();
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
        (AppLog.getConsoleConfig() != null ? new ConsoleLogger() : AppLog.getDefaultLogger())
            .d("HelloVideoView", "surfaceDestroyed", null);
        // The player is released and states reset, but videoUri is kept, so the next
        // surfaceCreated reopens the same video from the start without the old position.
        WPVideoView.this.surfaceHolder = null;
        if (WPVideoView.this.mediaPlayer != null) {
          WPVideoView.this.mediaPlayer.reset();
          WPVideoView.this.mediaPlayer.release();
          WPVideoView.this.mediaPlayer = null;
          WPVideoView.this.currentState = 0;
          WPVideoView.this.targetState = 0;
        }
      }
    };
    this.videoWidth = 0;
    this.videoHeight = 0;
    getHolder().addCallback(callback);
    getHolder().setType(3);
    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
    this.currentState = 0;
    this.targetState = this.currentState;
  }

  /**
   * Whichever of uri and surface arrives second triggers the real open; any previous player is
   * released first so only one exists at a time.
   */
  public final void openVideo() {
    if (this.videoUri != null && this.surfaceHolder != null) {
      if (this.mediaPlayer != null) {
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
        this.currentState = 0;
      }
      try {
        this.mediaPlayer = new MediaPlayer();
        MediaPlayer mediaPlayer1 = this.mediaPlayer;
        // Reusing a known id keeps the same audio session across reopens.
        int i = this.audioSessionId;
        if (i != 0) {
          mediaPlayer1.setAudioSessionId(i);
        } else {
          this.audioSessionId = mediaPlayer1.getAudioSessionId();
        }
        mediaPlayer1 = this.mediaPlayer;
        if (this.muted) {
          mediaPlayer1.setVolume(0.0F, 0.0F);
        } else {
          mediaPlayer1.setVolume(1.0F, 1.0F);
        }
        // Callbacks are attached before preparation begins so its events reach this view.
        mediaPlayer1.setOnPreparedListener(this.preparedCallback);
        mediaPlayer1.setOnVideoSizeChangedListener(this.videoSizeListener);
        mediaPlayer1.setOnCompletionListener(this.completionCallback);
        mediaPlayer1.setOnErrorListener(this.errorCallback);
        mediaPlayer1.setOnInfoListener(this.infoCallback);
        mediaPlayer1.setOnBufferingUpdateListener(this.bufferingCallback);
        this.bufferPercentage = 0;
        mediaPlayer1.setDataSource(getContext(), this.videoUri, this.headers);
        mediaPlayer1.setDisplay(this.surfaceHolder);
        mediaPlayer1.setScreenOnWhilePlaying(true);
        mediaPlayer1.setVideoScalingMode(2);
        // Preparation runs asynchronously; preparedCallback moves state from 1 to 2 when it
        // finishes.
        mediaPlayer1.prepareAsync();
        this.currentState = 1;
      } catch (Exception exception) {
        (AppLog.getConsoleConfig() != null ? new ConsoleLogger() : AppLog.getDefaultLogger())
            .e("HelloVideoView", "Unable to open content: " + this.videoUri, exception);
        // Open failures such as an unreadable uri go through the same errorCallback as player
        // errors, with fixed codes 1 and 0, so listeners see one error path.
        this.currentState = -1;
        this.targetState = this.currentState;
        this.errorCallback.onError(this.mediaPlayer, 1, 0);
      }
    }
  }

  /**
   * True for states 2 to 5 with a player present, the states in which start, seek and position
   * queries are passed to MediaPlayer.
   */
  public final boolean isInPlaybackState() {
    if (this.mediaPlayer != null) {
      int state = this.currentState;
      if (state != -1 && state != 0 && state != 1)
        return true;
    }
    return false;
  }

  @Override
  public final void start() {
    if (isInPlaybackState()) {
      this.mediaPlayer.start();
      this.currentState = 3;
    }
    // Always records the request so a player that is not ready starts later from preparedCallback
    // or surfaceChanged.
    this.targetState = 3;
  }
}
