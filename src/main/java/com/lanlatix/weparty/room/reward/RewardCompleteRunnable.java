/*
 * A Runnable that calls onComplete on the PlayerListener given at construction, and does nothing
 * when that listener is null.
 */
package com.lanlatix.weparty.room.reward;

import app.callback2.PlayerListener;

public final class RewardCompleteRunnable implements Runnable {

    public final PlayerListener callback;

    public RewardCompleteRunnable(PlayerListener playerListener) {
        this.callback = playerListener;
    }

    @Override
    public final void run() {
        PlayerListener playerListener = this.callback;
        if (playerListener != null) playerListener.onComplete();
    }
}
