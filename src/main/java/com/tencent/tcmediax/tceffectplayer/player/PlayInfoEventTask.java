package com.tencent.tcmediax.tceffectplayer.player;

import android.os.Bundle;

public class PlayInfoEventTask implements Runnable {
    public final McListener owner;
    public final Bundle extras;

    public PlayInfoEventTask(McListener mcListener, Bundle bundle) {
        this.owner = mcListener;
        this.extras = bundle;
    }

    @Override
    public void run() {
        VodPlayerImpl2 player = this.owner.owner;
        // The check done when the task was posted may be stale, so playListener is checked again.
        if (player.playListener != null) {
            player.playListener.onPlayEvent(player, 200003, this.extras);
        }
    }
}
