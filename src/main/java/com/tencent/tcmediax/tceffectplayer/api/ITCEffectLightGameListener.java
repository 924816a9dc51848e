/*
 * Callback interface that passes an integer event code and a string.
 */
package com.tencent.tcmediax.tceffectplayer.api;

public interface ITCEffectLightGameListener {
    void onEvent(int event, String str);
}
