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
        // Assumes playListener is non-null when this runs. The check was done when the task was
        // posted, not here.
        player.playListener.onPlayEvent(player, 200003, this.extras);
    }
}
