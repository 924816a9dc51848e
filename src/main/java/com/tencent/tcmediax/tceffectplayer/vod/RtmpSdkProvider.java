/*
 * Implements VodSdkProvider for one VOD SDK. It supplies the fully qualified names of the SDK's
 * player, config and listener classes, which are stored Base64-encoded and decoded on every call.
 * It also adapts the SDK's audio frame listener to the library's own callback type.
 */
package com.tencent.tcmediax.tceffectplayer.vod;

import android.util.Base64;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodDef.TXVodAudioFrameData;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAudioFrameData;

/**
 * SDK 绑定实现
 */
public class RtmpSdkProvider implements VodSdkProvider {

    /**
     * Decodes with default flags and builds the string with the platform default charset.
     * Malformed input or any other exception yields an empty string, and Class.forName on that
     * name then throws ClassNotFoundException.
     */
    public static String decodeBase64(String base64) {
        try {
            byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
            return new String(decodedBytes);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String listenerClassName(){
        return decodeBase64("Y29tLnRlbmNlbnQucnRtcC5JVFhWb2RQbGF5TGlzdGVuZXI=");
    }

    @Override
    public String configClassName() {
        return decodeBase64("Y29tLnRlbmNlbnQucnRtcC5UWFZvZFBsYXlDb25maWc=");
    }

    @Override
    public String playerClassName() {
        return decodeBase64("Y29tLnRlbmNlbnQucnRtcC5UWFZvZFBsYXllcg==");
    }

    @Override
    public String audioFrameListenerClassName() {
        return decodeBase64("Y29tLnRlbmNlbnQucnRtcC5JVFhWb2RQbGF5TGlzdGVuZXIkSVRYVm9kQXVkaW9GcmFtZURhdGFMaXN0ZW5lcg==");
    }

    @Override
    public Object wrapAudioFrameCallback(AudioFrameCallback callback) {
        // Returns an anonymous SDK listener. Each frame's fields are passed into a new
        // TCEffectAudioFrameData; a null callback means frames are dropped.
        return new ITXVodPlayListener.ITXVodAudioFrameDataListener() {
            @Override
            public void onAudioFrameData(TXVodAudioFrameData audioFrameData) {
                if (callback != null) {
                    TCEffectAudioFrameData data = new TCEffectAudioFrameData(audioFrameData.data,audioFrameData.size,audioFrameData.format,audioFrameData.channelLayout,audioFrameData.sampleRate,audioFrameData.channels,audioFrameData.nbSamples,audioFrameData.ptsMs);
                    callback.onAudioFrameData(data);
                }
            }
        };
    }
}
