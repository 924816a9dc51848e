/*
 * Start-up settings for a player: a target view, a config, and optional values each wrapped in
 * OptionalValue. A field whose wrapper is null and a wrapper holding null both mean "not set", so
 * readers check the field first and then hasValue. getConfig never returns null: it falls back to
 * one shared default config.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectAudioFrameDataListener;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;

/**
 * 播放器启动参数
 */
public class PlayerParams {
    public TCEffectAnimView view;
    public TCEffectConfig config;
    /**
     * Each OptionalValue field stays null until assigned, so calling hasValue on it directly can
     * throw.
     */
    public OptionalValue<Boolean> looping;
    public OptionalValue<Float> scale;
    public OptionalValue<Long> startTime;
    public OptionalValue<Long> endTime;
    public OptionalValue<Integer> width;
    public OptionalValue<Integer> height = null;
    public OptionalValue<Integer> rotation;
    public OptionalValue<TCEffectPlayerConstant.VideoMode> videoMode;
    public OptionalValue<IFetchResource> fetchResource;
    public OptionalValue<OnResourceClickListener> clickListener;
    public OptionalValue<ITCEffectAudioFrameDataListener> audioFrameListener;
    public OptionalValue<ITCEffectPlayListener> playListener;

    /**
     * Built once from a default Builder and returned by getConfig whenever config is null.
     */
    public static final TCEffectConfig DEFAULT_CONFIG = new TCEffectConfig.Builder().build();

    public TCEffectConfig getConfig() {
        if (config == null) {
            return DEFAULT_CONFIG;
        } else {
            return config;
        }
    }

    /**
     * Wrapper whose hasValue is false when the wrapped value is null.
     */
    public static final class OptionalValue<T> {
        public T value;

        public OptionalValue(T value) {
            this.value = value;
        }

        public boolean hasValue() {
            return value != null;
        }
    }
}
