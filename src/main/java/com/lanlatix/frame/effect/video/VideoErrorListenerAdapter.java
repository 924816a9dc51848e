/*
 * Turns a MediaPlayer error callback into a call to VideoEffectView$playNormalVideo$1.onVideoError
 * with the stored listener and view plus the player and both codes, returning its result as the
 * handled flag.
 */
package com.lanlatix.frame.effect.video;

import android.media.MediaPlayer;

import app.callback2.PlayerListener;

public final class VideoErrorListenerAdapter implements MediaPlayer.OnErrorListener {
  public final PlayerListener listener;

  public final VideoEffectView view;

  public VideoErrorListenerAdapter(VideoEffectView view, PlayerListener listener) {
    this.listener = listener;
    this.view = view;
  }

  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    return VideoEffectView$playNormalVideo$1.onVideoError(this.listener, this.view, mp, what, extra);
  }
}
