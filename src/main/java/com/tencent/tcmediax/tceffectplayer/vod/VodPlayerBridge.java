/*
 * Names the player SDK's player, config, listener and audio-frame listener classes as strings and
 * adapts its audio-frame callback into the player's own AudioFrameCallback.
 */
package com.tencent.tcmediax.tceffectplayer.vod;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAudioFrameData;
import com.tommy.rtmp.IIXVodPlayListener;
import com.tommy.rtmp.IXVodDef;

/**
 * 点播播放器SDK适配器
 */
public class VodPlayerBridge implements VodSdkProvider {
    @Override
    public String playerClassName() { return "com.tommy.rtmp.IXVodPlayer"; }
    @Override
    public String configClassName() { return "com.tommy.rtmp.IXVodPlayConfig"; }
    @Override
    public String listenerClassName() { return "com.tommy.rtmp.IIXVodPlayListener"; }
    @Override
    public String audioFrameListenerClassName() { return "com.tommy.rtmp.IIXVodPlayListener$IIXVodAudioFrameDataListener"; }

    @Override
    public Object wrapAudioFrameCallback(final AudioFrameCallback callback) {
        // Each call returns a new listener bound to the given callback; a null callback makes it
        // drop every frame.
        return new IIXVodPlayListener.IIXVodAudioFrameDataListener() {
            @Override
            public void onAudioFrameData(IXVodDef.IXVodAudioFrameData audioFrameData) {
                if (callback != null) {
                    // Each field of the SDK frame is passed into a new TCEffectAudioFrameData,
                    // data and size first and ptsMs last, one object per frame.
                    TCEffectAudioFrameData data = new TCEffectAudioFrameData(
                            audioFrameData.data,
                            audioFrameData.size,
                            audioFrameData.format,
                            audioFrameData.channelLayout,
                            audioFrameData.sampleRate,
                            audioFrameData.channels,
                            audioFrameData.nbSamples,
                            audioFrameData.ptsMs
                    );
                    callback.onAudioFrameData(data);
                }
            }
        };
    }
}
