/*
 * Extends the effect player contract with access to parsed effect configuration and a numeric
 * player state.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import com.tencent.tcmediax.tceffectplayer.config.ConfigParser;

public interface ExtendedEffectPlayer extends com.tencent.tcmediax.tceffectplayer.player.EffectPlayer {

    ConfigParser getEffectInfo();

    int getState();
}
