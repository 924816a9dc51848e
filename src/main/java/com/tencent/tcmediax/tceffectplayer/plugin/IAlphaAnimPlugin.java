/*
 * Callbacks an animation plugin implements: setup from a PluginConfig and on render creation,
 * per-frame rendering, fetching and reloading mixed resources with a click listener, touch
 * dispatch, and destroy and release. Every method is abstract, so each implementer must supply all
 * twelve.
 */
package com.tencent.tcmediax.tceffectplayer.plugin;

import android.view.MotionEvent;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.config.PluginConfig;

/**
 * 动效动画播放相关的plugin实现对齐的接口
 */
public interface IAlphaAnimPlugin {
    int onConfigCreate(PluginConfig pluginConfig);

    void onRenderCreate();

    void setMixFetchResourceHandler(IFetchResource fetchResourceHandler);

    IFetchResource getMixFetchResourceHandler();

    void setMixOnResourceClickListener(OnResourceClickListener resourceClickListener);

    boolean requestUpdateResource();

    void requestReloadResource();

    TCEffectAnimInfo.MixInfo getMixInfo();

    void onRendering(int frame);

    void onDestroy();

    void onRelease();

    boolean onDispatchTouchEvent(MotionEvent ev);
}
