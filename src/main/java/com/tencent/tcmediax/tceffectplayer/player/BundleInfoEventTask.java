/*
 * Runnable that, when run, hands the captured Bundle to the controller's play listener as event
 * 200003.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.os.Bundle;

public class BundleInfoEventTask implements Runnable {
    public final PlayerController.MpListener owner;
    public final Bundle extras;

    public BundleInfoEventTask(PlayerController.MpListener owner, Bundle extras) {
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public void run() {
        // The controller is looked up through the owner when the task runs, not when it is built.
        PlayerController player = this.owner.playerController;
        player.playListener.onPlayEvent(player, 200003, this.extras);
    }
}
