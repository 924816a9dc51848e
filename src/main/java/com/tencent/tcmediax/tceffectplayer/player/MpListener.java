/*
 * Implements AdvMediaPlayer.Listener by only keeping a reference to the owning PlayerController;
 * it overrides no callbacks.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import com.tencent.tcmediax.tceffectplayer.player2.AdvMediaPlayer;

public class MpListener implements AdvMediaPlayer.Listener {
    public final PlayerController controller;

    public MpListener(PlayerController controller) {
        this.controller = controller;
    }
}
