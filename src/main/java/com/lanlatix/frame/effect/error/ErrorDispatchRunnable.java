/*
 * Holds a player listener and an error code so that running it later calls onError with that code,
 * or does nothing when the listener is null.
 */
package com.lanlatix.frame.effect.error;

import app.callback2.PlayerListener;

public final class ErrorDispatchRunnable implements Runnable {
  public final PlayerListener callback;

  public final int errorCode;

  public ErrorDispatchRunnable(PlayerListener callback, int errorCode) {
    this.callback = callback;
    this.errorCode = errorCode;
  }

  @Override
  public final void run() {
    PlayerListener playerListener = this.callback;
    if (playerListener != null)
      playerListener.onError(this.errorCode);
  }
}
