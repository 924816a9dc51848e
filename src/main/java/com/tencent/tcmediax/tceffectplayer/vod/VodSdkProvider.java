/*
 * Declares what a VOD SDK binding must supply: class names for reflective lookup, and a way to
 * wrap an audio callback in the SDK's own listener type.
 */
package com.tencent.tcmediax.tceffectplayer.vod;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAudioFrameData;

/**
 * SDK 绑定抽象层，利用反射屏蔽不同 SDK 间的差异
 */
public interface VodSdkProvider {
    /**
     * SDK 解析相关
     */
    String listenerClassName();
    String configClassName();
    String playerClassName();

    /**
     * 音频帧回调相关
     */
    String audioFrameListenerClassName();
    /**
     * VodPlayerReflect passes the returned object to a player method whose parameter is the class
     * named by audioFrameListenerClassName.
     */
    Object wrapAudioFrameCallback(AudioFrameCallback callback);

    /**
     * 音频数据回调抽象
     */
    interface AudioFrameCallback {
        void onAudioFrameData(TCEffectAudioFrameData data);
    }
}
