package com.tencent.tcmediax.tceffectplayer.player;

import android.os.Bundle;

public class ProgressEventTask implements Runnable {
    public final McListener owner;
    public final Bundle extras;

    public ProgressEventTask(McListener mcListener, Bundle bundle) {
        this.owner = mcListener;
        this.extras = bundle;
    }

    @Override
    public void run() {
        VodPlayerImpl2 player = this.owner.owner;
        // playListener may be null when this runs. A stop between posting and running
        // clears it.
        if (player.playListener != null) {
            player.playListener.onPlayEvent(player, 200003, this.extras);
        }
    }
}
