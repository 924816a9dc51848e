/*
 * Runnable that, when run, signals completion to the PlayerListener given at construction.
 */
package com.lanlatix.weparty.headline.effect;

import app.callback2.PlayerListener;

public final class HeadlineEffectCompleteRunner implements Runnable {
  public final PlayerListener callback;

  public HeadlineEffectCompleteRunner(PlayerListener callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    int flag = GiftTreasureHeadlineEffectView.DEFAULT_FLAG;
    PlayerListener listener = callback;
    // A null callback makes run do nothing.
    if (listener != null) {
      listener.onComplete();
    }
  }
}
