/*
 * Callback through which an EffectPlayer reports numbered playback events with a Bundle.
 */
package com.tencent.tcmediax.tceffectplayer.api;

import android.os.Bundle;

import com.tencent.tcmediax.tceffectplayer.player.EffectPlayer;

public interface ITCEffectPlayListener {
    void onPlayEvent(EffectPlayer effectPlayer, int event, Bundle bundle);
}
