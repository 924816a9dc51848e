/*
 * Holds an immutable set of playback options that is built through the nested Builder. Callers
 * chain setters on a Builder, then build() hands the Builder to the constructor, which copies each
 * field into a final field. Defaults live in the Builder's field initialisers, so a config built
 * with no setters uses TC_MPLAYER decoding and AUTO animation type, has no freeze frame, keeps
 * both callbacks off and sets a 200 ms progress interval. The extend map is copied by the Builder
 * setter, not by the constructor, and the getter returns that same map instance.
 */
package com.tencent.tcmediax.tceffectplayer.api;

import com.tencent.tcmediax.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class TCEffectConfig {

  private static final String TAG = "TCEffect.Config";

  /**
   * Sentinel values for freezeFrame; setFreezeFrame still stores non-negative values, but it logs
   * a warning for them.
   */
  public static final int FREEZE_FRAME_NONE = -2;
  public static final int FREEZE_FRAME_LAST = -1;

  public enum CodecType {
    TC_MPLAYER,
    TC_MCODEC,
    TX_LITEAV_SDK
  }

  public enum AnimType {
    AUTO,
    MP4,
    TCMP4
  }

  private final CodecType codecType;
  private final int freezeFrame;
  private final AnimType animType;
  private final boolean enableProgressCallback;
  private final int progressCallbackIntervalMs;
  private final boolean enableAudioFrameCallback;
  private final Map<String, Object> extendMapParams;

  /**
   * Reads the Builder's fields directly, so the extend map reference is shared with the Builder
   * rather than copied here.
   */
  public TCEffectConfig(Builder builder) {
    codecType = builder.codecType;
    freezeFrame = builder.freezeFrame;
    animType = builder.animType;
    extendMapParams = builder.extendMapParams;
    enableProgressCallback = builder.enableProgressCallback;
    progressCallbackIntervalMs = builder.progressCallbackIntervalMs;
    enableAudioFrameCallback = builder.enableAudioFrameCallback;
  }

  public AnimType getAnimType() {
    return animType;
  }

  public CodecType getCodecType() {
    return codecType;
  }

  public Map<String, Object> getExtendMapParams() {
    return extendMapParams;
  }

  public int getFreezeFrame() {
    return freezeFrame;
  }

  public int getProgressCallbackIntervalMs() {
    return progressCallbackIntervalMs;
  }

  public boolean isEnableAudioFrameCallback() {
    return enableAudioFrameCallback;
  }

  public boolean isEnableProgressCallback() {
    return enableProgressCallback;
  }

  public static class Builder {
    /**
     * Can be called more than once; each call yields a new config from the current Builder state,
     * and those configs share one extend map until setExtendMapParams is called again.
     */
    public TCEffectConfig build() {
      return new TCEffectConfig(this);
    }

    private CodecType codecType = CodecType.TC_MPLAYER;
    private int freezeFrame = FREEZE_FRAME_NONE;
    private AnimType animType = AnimType.AUTO;
    private boolean enableProgressCallback = false;
    private int progressCallbackIntervalMs = 200;
    private Map<String, Object> extendMapParams = null;
    /**
     * Has no initialiser, so it starts false like the progress flag.
     */
    private boolean enableAudioFrameCallback;

    /**
     * 开启AudioFrame回调，透过{@link ITCEffectAudioFrameDataListener}输出音频数据。
     */
    public Builder enableAudioFrameCallback(boolean enable) {
      this.enableAudioFrameCallback = enable;
      return this;
    }

    /**
     * 开启PlayProgress回调，透过{@link ITCEffectPlayListener}输出进度回调。
     */
    public Builder enableProgressCallback(boolean enable) {
      this.enableProgressCallback = enable;
      return this;
    }

    /**
     * 播放进度回调间隔，默认200ms，单位为毫秒。
     */
    public Builder progressCallbackIntervalMs(int intervalMs) {
      this.progressCallbackIntervalMs = intervalMs;
      return this;
    }

    /**
     * 可以通过 {@link AnimType}指定视频为{@code MP4}或者{@code TCMP4}，默认自适应。
     */
    public Builder setAnimType(AnimType animType) {
      this.animType = animType;
      return this;
    }

    /**
     * 可以通过 {@link CodecType}指定解码模式，可选{@code TX_LITEAV_SDK} 使用腾讯视频云SDK作为底层解码，
     * {@code TC_MPLAYER} 使用TC_mplayer SDK作为底层解码
     * 默认使用 {@code TC_MPLAYER} 作为底层解码
     */
    public Builder setCodecType(CodecType codecType) {
      this.codecType = codecType;
      return this;
    }

    /**
     * 设置扩展参数，传入的Map会被复制一份，传入null时保持原值。
     */
    public Builder setExtendMapParams(Map<String, Object> params) {
      // Copying means later edits to the caller's map do not reach configs built afterwards; a
      // HashMap copy is shallow, so mutable values inside the map are still shared.
      if (params != null) {
        this.extendMapParams = new HashMap<>(params);
      }
      return this;
    }

    /**
     * 设置停留帧，{@link TCEffectConfig#FREEZE_FRAME_NONE}表示不停留，
     * {@link TCEffectConfig#FREEZE_FRAME_LAST}表示停留到最后一帧，暂不支持指定具体帧
     */
    public Builder setFreezeFrame(int freezeFrame) {
      this.freezeFrame = freezeFrame;
      // The value is kept even when it is non-negative; only a warning is logged and no error
      // reaches the caller.
      if (freezeFrame >= 0) {
        Log.w(TAG, "FreezeFrame for " + freezeFrame + " NOT support now!");
      }
      return this;
    }
  }
}
