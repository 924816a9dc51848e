/*
 * Declares the playback contract shared by effect players, covering configuration, surface and
 * size, timing and looping, audio, listeners and plugin hooks. It also holds a factory that picks
 * the implementation. The factory resolves an AUTO animation type from the play URL and returns a
 * MixSource for TCMP4 content. Otherwise it chooses VodPlayerImpl, VodPlayerImpl2 or
 * PlayerController from the configured codec type.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectAudioFrameDataListener;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.mixplugin.PluginManager;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayerReflect;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.utils.Log;

public interface EffectPlayer {

    void setConfig(TCEffectConfig configs);

    void setPlayMode(int mode);

    void setRotation(int rotation);

    void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode);

    /**
     * 设置用于渲染的 SurfaceTexture 及其尺寸
     **/
    void setSurface(SurfaceTexture surface, int width, int height);

    /**
     * 设置特效播放的播放速率
     **/
    void setRate(float rate);

    void seekTo(long time);

    void setLooping(boolean isLooping);

    void setLoopCount(int count);

    /**
     * 动效开始时间
     **/
    void setStartTime(long time);

    /**
     * 动效结束时间
     **/
    void setEndTime(long time);

    void pause();

    void start3();

    void prepare();

    boolean isPlaying();

    void setMute(boolean isMute);

    void setVolume(float volume);

    void setVideoSize(int width, int height);

    /**
     * 获取特效播放的动画类型
     **/
    TCEffectConfig.AnimType getAnimType();

    void release();

    void setPlayListener(ITCEffectPlayListener playListener);

    void setAnimView(TCEffectAnimView animView);

    TCEffectAnimView getAnimView();

    void setAudioFrameDataListener(ITCEffectAudioFrameDataListener frameDataListener);

    PluginManager getTextureRenderer();

    int getPlaybackType(String playUrl);

    class PlayerFactory {
        /**
         * Only the config's animation type and codec type steer the choice. The context goes to
         * each constructor, while playUrl is used only to resolve AUTO and for logging, so the URL
         * is not handed to the created player here.
         */
        public static EffectPlayer createPlayer(Context context, String playUrl, TCEffectConfig config) {
            TCEffectConfig.AnimType animType = config.getAnimType();
            // Only AUTO triggers a lookup from the URL, for example an AUTO config whose URL
            // EffectUtils classifies as TCMP4 yields a MixSource; an explicit type is used as
            // given.
            if (config.getAnimType() == TCEffectConfig.AnimType.AUTO) {
                animType = EffectUtils.animTypeOf(playUrl);
            }
            Log.d("TCEffectPlayer", "ITCEffectPlayer create final animType:" + animType + ", config:"
                    + EffectUtils.configToString(config) + ", playUrl:" + playUrl);
            // equals is called on the constant, so a null animType falls through to the codec
            // branch instead of throwing.
            if (TCEffectConfig.AnimType.TCMP4.equals(animType)) {
                MixSource effectPlayer = new MixSource(context);
                Log.d("TCEffectPlayer", "ITCEffectPlayer create new [TEPGPlayer] Instance :" + effectPlayer);
                return effectPlayer;
            } else {
                EffectPlayer effectPlayer;
                TCEffectConfig.CodecType codecType = config.getCodecType();
                if (codecType == TCEffectConfig.CodecType.TX_LITEAV_SDK) {
                    // A missing SDK is only logged; construction of VodPlayerImpl is not stopped.
                    if (!VodPlayerReflect.isSdkAvailable()) {
                        Log.e("TCEffectPlayer", "ITCEffectAlphaPlayer create new [VodPlayer] but NO LiteAVSDK in Runtime!");
                    }
                    effectPlayer = new VodPlayerImpl(context);
                    Log.d("TCEffectPlayer", "ITCEffectAlphaPlayer create new [VodPlayer] Instance: " + effectPlayer);
                } else if (codecType == TCEffectConfig.CodecType.TC_MCODEC) {
                    effectPlayer = new VodPlayerImpl2(context);
                    Log.d("TCEffectPlayer", "ITCEffectAlphaPlayer create new [CodecVODPlayer] Instance: " + effectPlayer);
                } else {
                    // Any other codec type, including null, reaches this fallback, since both
                    // comparisons above are reference checks.
                    effectPlayer = new PlayerController(context);
                    Log.d("TCEffectPlayer", "ITCEffectAlphaPlayer create new [MP-MC-VOD] Instance: " + effectPlayer);
                }
                return effectPlayer;
            }
        }
    }

    void requestUpdateResource();

    void setMixFetchResourceHandler(IFetchResource handler);

    void setMixOnResourceClickListener(OnResourceClickListener listener);
}
