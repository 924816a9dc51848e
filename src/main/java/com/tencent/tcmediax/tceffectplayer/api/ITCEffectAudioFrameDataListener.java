/*
 * Abstract callback for decoded audio frames, with an empty default handler to override.
 */
package com.tencent.tcmediax.tceffectplayer.api;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAudioFrameData;

public abstract class ITCEffectAudioFrameDataListener {
    public void onAudioFrameData(TCEffectAudioFrameData tCEffectAudioFrameData) {
    }
}
