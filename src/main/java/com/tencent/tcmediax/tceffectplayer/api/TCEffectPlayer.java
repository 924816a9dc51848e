/*
 * Fronts an effect animation player. Every setter first records its value in a PlayerParams record
 * and forwards it at once if an inner player already exists; the record is passed to each delegate
 * that startPlay creates, so settings made before startPlay stay available. startPlay wraps a
 * factory-made EffectPlayer in an EffectPlayerDelegate when no player exists, when setConfig
 * changed the codec or animation type, or when the new path resolves to a different animation
 * type; otherwise it stops the old player and reuses it. Seeking, pausing and surface callbacks do
 * nothing before the first startPlay. A static helper reads animation info from a file without a
 * player, and the light game methods depend on a license check.
 */
package com.tencent.tcmediax.tceffectplayer.api;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.tencent.libtcpag.PAGFile;
import com.tencent.libtcpag.PAGLayer;
import com.tencent.libtcpag.PAGText;
import com.tencent.tcmediax.impl.TCMediaXBase.BeautyController;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig.AnimType;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.VideoMode;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectParam;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.delegate.EffectPlayerDelegate;
import com.tencent.tcmediax.tceffectplayer.xmagic.XmagicHelper;
import com.tencent.tcmediax.tceffectplayer.xmagic.XmagicPlaceholder;
import com.tencent.tcmediax.tceffectplayer.player.EffectPlayer;
import com.tencent.tcmediax.tceffectplayer.vap.ConfigParser;
import com.tencent.tcmediax.tceffectplayer.vap.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.player2.AnimInfoParser;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.player2.PlayerParams;
import com.tencent.tcmediax.tceffectplayer.mixplugin.PluginManager;
import com.tencent.tcmediax.tceffectplayer.mix.MixItem;
import com.tencent.tcmediax.tceffectplayer.parse.ParseResult;
import com.tencent.tcmediax.tceffectplayer.parse.VpacParse;
import com.tencent.tcmediax.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 特效动画播放器
 */
public class TCEffectPlayer {

  private static final String TAG = "TCEffect";
  private final Context context;
  /**
   * Collects every setting made through this class and survives across startPlay calls, because
   * the same record is handed to each new delegate.
   */
  private final PlayerParams playerRecord;
  /**
   * Assigned only by setLightGameListener or startGame when licensed; stopGame requires it to be
   * non-null, so stopGame does nothing until one of those has run.
   */
  private XmagicPlaceholder mLightGameProcessor;
  /**
   * Null until the first startPlay; this class never sets it back to null, so stopPlay and
   * onDetachedFromWindow leave it in place for a later reuse.
   */
  private EffectPlayer mImpl;
  /**
   * Set by setConfig and cleared by every startPlay; when true it makes the next startPlay build a
   * new player instead of reusing the old one.
   */
  private boolean configChanged = false;

  public TCEffectPlayer(Context context) {
    Log.i(TAG, this + "created with " + context);
    this.context = context;
    playerRecord = new PlayerParams();
  }

  /**
   * 便捷方法，用于预加载动画资源的信息。
   *
   * @param url    - 资源地址
   * @param config - 配置
   */
  public static TCEffectAnimInfo preloadTCAnimInfo(String url, TCEffectConfig config) {
    Log.d("TCEffect.AnimInfoPre", "preloadTCAnimInfo playUrl:" + url + ",config:"
        + EffectUtils.configToString(config));

    // A null config behaves as AUTO, which is then resolved from the path by
    // EffectUtils.animTypeOf.
    AnimType animType = config == null ? AnimType.AUTO : config.getAnimType();
    if (animType == AnimType.AUTO) {
      animType = EffectUtils.animTypeOf(url);
    }

    // MP4 path: scans boxes from the start of the file for a vapc or vapt box, decodes its payload
    // as UTF-8, parses it with VpacParse using the config's license key, and combines the
    // resulting JSON with the video duration.
    if (animType == AnimType.MP4) {
      RandomAccessFile randomAccessFile = null;
      try {
        File file = new File(url);
        // A missing, non-regular or unreadable file throws FileNotFoundException, which the catch
        // below turns into a null result.
        if (!file.exists() || !file.isFile() || !file.canRead()) {
          throw new FileNotFoundException("Unable to read file: " + url);
        }
        randomAccessFile = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[8];
        ConfigParser.BoxHead boxHead;
        long offset = 0;
        // 逐个读取box头，直到找到vapc或vapt box
        while (true) {
          // The scan ends with boxHead null when a header read returns fewer than 8 bytes, when
          // the offset counter has passed 1048576, or when readBoxHead cannot parse the bytes.
          if (randomAccessFile.read(bytes, 0, 8) != 8 || offset > 1048576L
              || (boxHead = ConfigParser.readBoxHead(bytes)) == null) {
            boxHead = null;
            break;
          }
          if ("vapc".equals(boxHead.type) || "vapt".equals(boxHead.type)) {
            break;
          }
          // Skips the body of a box that does not match; the 8 header bytes were already read, so
          // size minus 8 bytes remain, cast to int because skipBytes takes an int.
          randomAccessFile.skipBytes((int) (boxHead.size - 8L));
          offset += 8L;
        }
        if (boxHead == null) {
          randomAccessFile.close();
          Log.e("TCEffect.AnimInfoPre", "parseMP4AnimInfo box-head not found");
          return null;
        }
        // The box size includes its 8-byte header, so the payload is size - 8 bytes; for example,
        // a 120-byte vapc box yields 112 bytes of JSON text.
        int size = boxHead.size - 8;
        byte[] len = new byte[size];
        randomAccessFile.read(len, 0, size);
        randomAccessFile.close();
        String content = new String(len, 0, size, Charset.forName("UTF-8"));
        final ParseResult result = VpacParse.parse(boxHead.type, content, EffectUtils.getLicenseKey(config));
        // Any code other than OK from VpacParse returns null, and no info is built.
        if (result.retCode != TCEffectPlayerConstant.OK) {
          Log.e("TCEffect.AnimInfoPre", "parseMP4AnimInfo vapc parse failed : " + result.retCode);
          return null;
        }
        JSONObject configJson = new JSONObject(result.getJsonStr());
        PlayConfig config1 = new PlayConfig();
        config1.load(configJson);
        long duration = AnimInfoParser.getVideoDuration(url);
        TCEffectAnimInfo.MixInfo mixInfo = AnimInfoParser.parseMixInfo(configJson);
        // The first argument is 1 on this path and 2 on the PAG path; width, height and extraFlag
        // come from the parsed PlayConfig.
        return new TCEffectAnimInfo(1, duration, config1.width, config1.height, config1.extraFlag, mixInfo);
      } catch (Throwable err) {
        Log.e("TCEffect.AnimInfoPre", "parseMP4AnimInfo with err:" + Log.getStackTrace(err));
        if (randomAccessFile != null) {
          try {
            randomAccessFile.close();
          } catch (Throwable ignored) {
          }
        }
      }
    } else if (animType == AnimType.TCMP4) {
      // PAG path: loads the file with PAGFile and reports its size, its duration and its editable
      // text and image slots; a failed load returns null.
      PAGFile pagFile = PAGFile.Load(url);

      if (pagFile == null) {
        Log.e("TCEffect.AnimInfoPre", "parseTCMP4AnimInfo pagFile is null");
        return null;
      }
      ArrayList<MixItem> mixItems = new ArrayList<>();

      pagFile.getBounds();
      int numImages = pagFile.numImages();
      int numTexts = pagFile.numTexts();

      Log.i("TCEffect.Config.PAG", "PAGAnimConfig numImages :" + numImages);
      Log.i("TCEffect.Config.PAG", "PAGAnimConfig numTexts  :" + numTexts);

      // 5为图片图层，3为文本图层
      for (int i = 0; i < numImages; i++) {
        PAGLayer[] layers = pagFile.getLayersByEditableIndex(i, 5);
        // Items are keyed by slot index as a string, so an image slot and a text slot can both
        // have the key "0"; the type string tells them apart.
        MixItem item = MixItem.create(String.valueOf(i), "img");
        item.layers = layers;
        mixItems.add(item);
      }

      for (int i = 0; i < numTexts; i++) {
        PAGLayer[] layers = pagFile.getLayersByEditableIndex(i, 3);
        MixItem item = MixItem.create(String.valueOf(i), "txt");
        item.layers = layers;
        mixItems.add(item);
      }

      int width = pagFile.width();
      int height = pagFile.height();
      // The PAG duration is divided by 1000 before it is returned; for example, 3000000 becomes
      // 3000.
      long duration = pagFile.duration() / 1000;
      TCEffectAnimInfo.MixInfo mixInfo = null;

      int num = pagFile.numTexts();
      ArrayList<TCEffectAnimInfo.MixInfo.MixItem> txtList = null;
      // Each text slot becomes a MixItem keyed by its index that carries the text currently stored
      // in the file; a list stays null when there are no slots of that kind.
      if (num > 0) {
        txtList = new ArrayList<>();
        for (int i = 0; i < num; i++) {
          PAGText text = pagFile.getTextData(i);
          txtList.add(new TCEffectAnimInfo.MixInfo
              .MixItem(Integer.toString(i),
              "com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.TAG_TPEG", text.text));
        }
      }

      int num2 = pagFile.numImages();
      ArrayList<TCEffectAnimInfo.MixInfo.MixItem> imgList = null;
      // Image slots use the same key scheme with an empty string, since no image content is read
      // from the file.
      if (num2 > 0) {
        imgList = new ArrayList<>();
        for (int i = 0; i < num2; i++) {
          imgList.add(new TCEffectAnimInfo.MixInfo.
              MixItem(Integer.toString(i),
              "com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.TAG_TPEG", ""));
        }
      }
      // mixInfo stays null only when the file has neither editable texts nor editable images.
      if (txtList != null || imgList != null) {
        mixInfo = new TCEffectAnimInfo.MixInfo(txtList, imgList);
      }
      return new TCEffectAnimInfo(2, duration, width, height, 0, mixInfo);
    }

    // Reached when the resolved type is neither MP4 nor TCMP4, and after an exception in the MP4
    // branch.
    return null;
  }

  /**
   * 获取插件管理器，未调用{@link #startPlay}时返回null。
   */
  public PluginManager getPluginManager() {
    return mImpl == null ? null : mImpl.getPluginManager();
  }

  public boolean isPlaying() {
    // False before the first startPlay, since no inner player exists yet.
    return mImpl != null && mImpl.isPlaying();
  }

  /**
   * 在onDetachedFromWindow时调用
   */
  public void onDetachedFromWindow() {
    Log.d(TAG, this + "onDetachedFromWindow " + mImpl);
    if (mImpl != null) {
      // Releases the inner player but keeps the reference, so a later startPlay stops it again and
      // may reuse it.
      mImpl.release();
    }
  }

  /**
   * 在SurfaceTexture销毁时调用
   */
  public void onSurfaceTextureDestroyed() {
    Log.d(TAG, this + "SurfaceTexture Available for " + mImpl);
    if (mImpl != null) {
      mImpl.onSurfaceTextureDestroyed();
    }
  }

  /**
   * 可以将播放暂停，和{@link #resume()}搭配使用。
   *
   * @see #resume()
   */
  public void pause() {
    Log.w(TAG, this + "pause() mImpl:" + mImpl);
    if (mImpl != null) {
      mImpl.pause();
    }
  }

  /**
   * 请求重新更新mix资源。
   */
  public void requestUpdateResource() {
    if (mImpl != null) {
      mImpl.requestUpdateResource();
    }
  }

  /**
   * 可以将播放恢复继续播放，和{@link #pause()}搭配使用。
   *
   * @see #pause()
   */
  public void resume() {
    Log.w(TAG, this + "resume() mImpl:" + mImpl);
    if (mImpl != null) {
      mImpl.resume();
    }
  }

  /**
   * 按进度跳转播放位置，必须在{@link #startPlay}方法调用之后调用才生效。
   *
   * @param progress - 播放进度，[0-1]
   */
  public void seekProgress(float progress) {
    // Out-of-range values are dropped without a log; for example, 1.2 or -0.1 never reach the
    // player.
    if (progress < 0 || progress > 1) {
      return;
    }
    if (mImpl == null) {
      Log.w(TAG, "call seekProgress() before startPlay(), so ignore this call!");
    } else {
      mImpl.seekProgress(progress);
    }
  }

  /**
   * 可以将播放的时间进行调整，必须在{@link #startPlay}方法调用之后调用才生效，否则不会有结果。
   */
  public void seekTo(long time) {
    // Negative times are dropped without a log; zero is passed through.
    if (time < 0) {
      return;
    }
    if (mImpl == null) {
      Log.w(TAG, "call seekTo() before startPlay(), so ignore this call!");
    } else {
      mImpl.seekTo(time);
    }
  }

  /**
   * 设置用于渲染的{@link TCEffectAnimView}。
   */
  public void setAnimView(TCEffectAnimView animView) {
    // Stored in the record even before startPlay, so a delegate created later receives it with the
    // record.
    this.playerRecord.view = animView;
    if (mImpl != null) {
      mImpl.setAnimView(animView);
    }
  }

  /**
   * 设置AudioFrame回调，通过{@code ITCEffectAudioFrameDataListener}输出音频
   */
  public void setAudioFrameDataListener(ITCEffectAudioFrameDataListener listener) {
    // The OptionalValue wrapper is created on first use and updated in place afterwards; a null
    // wrapper marks a setting that was never made, while a wrapper holding null records an
    // explicit null listener.
    if (playerRecord.audioFrameListener == null) {
      playerRecord.audioFrameListener = new PlayerParams.OptionalValue<>(listener);
    } else {
      playerRecord.audioFrameListener.value = listener;
    }
    if (mImpl != null) {
      mImpl.setAudioFrameDataListener(listener);
    }
  }

  /**
   * 在SurfaceTexture可用时调用
   */
  public void setAvailableSurfaceTexture(SurfaceTexture surfaceTexture, int width, int height) {
    Log.d(TAG, this + "SurfaceTexture Available with " + surfaceTexture + ", for " + mImpl);
    if (mImpl != null) {
      // Ignored before startPlay; the surface is not stored in the record, so a player created
      // later does not get it from here.
      mImpl.setSurface(surfaceTexture, width, height);
    }
  }

  /**
   * 设置播放的配置
   */
  public void setConfig(TCEffectConfig config) {
    Log.d(TAG, this + "setConfig old: " + EffectUtils.configToString(playerRecord.getConfig()));
    Log.d(TAG, this + "setConfig new: " + EffectUtils.configToString(config));
    TCEffectConfig oldConfig = playerRecord.getConfig();
    // True only when the two instances differ and either side is null or the codec or animation
    // type differ; for example, a new config that changes only the progress interval leaves it
    // false, so startPlay may reuse the player. Each call overwrites the flag by comparing only
    // against the previous config.
    configChanged = oldConfig != config && (oldConfig == null || config == null
        || oldConfig.getCodecType() != config.getCodecType()
        || oldConfig.getAnimType() != config.getAnimType());
    Log.d(TAG, this + "setConfig configChanged: " + configChanged);
    playerRecord.config = config;
    if (mImpl != null) {
      mImpl.setConfig(config);
    }
  }

  /**
   * 设置动效的时长，会清除之前设置的播放速率。
   */
  public void setDuration(long duration) {
    // Duration and rate exclude each other in the record: setting one nulls the other, so the
    // record holds only the one set last.
    playerRecord.rate = null;
    if (playerRecord.duration == null) {
      playerRecord.duration = new PlayerParams.OptionalValue<>(duration);
    } else {
      playerRecord.duration.value = duration;
    }
    if (mImpl != null) {
      mImpl.setDuration(duration);
    }
  }

  /**
   * 设置单独的回调监听器来监听彩蛋事件
   */
  public boolean setLightGameListener(ITCEffectLightGameListener lightGameListener) {
    // Returns true only when the license grants light_game, the Xmagic SDK is present and
    // XmagicHelper accepts the listener; otherwise it returns false.
    boolean isSuccess = false;
    Log.d(TAG, "[setTCLightGameListener], lightGameListener: " + lightGameListener);
    // 需要校验许可证中是否授权了彩蛋功能，未授权的状态下不允许使用
    if (BeautyController.isAuthorized("light_game")) {
      if (mLightGameProcessor == null) {
        // Created here so that stopGame, which requires it to be non-null, can later act.
        mLightGameProcessor = new XmagicPlaceholder();
      }
      if (XmagicHelper.isXmagicSdkExist()) {
        // 现在是彩蛋能力支持的，再执行彩蛋能力
        isSuccess = XmagicHelper.applyLightGameListener(lightGameListener);
      }
    } else {
      Log.e(TAG, "[setTCLightGameListener] License checked failed! light game license required!");
    }

    return isSuccess;
  }

  /**
   * 设置播放的loop模式，{@code true} - 循环一直播放，{@code false} - 只播放一次
   */
  public void setLoop(boolean loop) {
    Log.d(TAG, this + "setLoop(" + loop + ") mImpl:" + mImpl);
    // true maps to -1 (endless looping) and false maps to 1 (a single play).
    setLoopCount(loop ? -1 : 1);
  }

  /**
   * 配置渲染循环数量，{@code -1}表示循环，正整数表示循环次数
   */
  public void setLoopCount(int loopCount) {
    if (playerRecord.loopCount == null) {
      playerRecord.loopCount = new PlayerParams.OptionalValue<>(loopCount);
    } else {
      playerRecord.loopCount.value = loopCount;
    }
    if (mImpl != null) {
      mImpl.setLoopCount(loopCount);
    }
  }

  /**
   * 设置素材获取的回调。
   */
  public void setMixFetchResourceHandler(IFetchResource fetchResource) {
    if (playerRecord.fetchResource == null) {
      playerRecord.fetchResource = new PlayerParams.OptionalValue<>(fetchResource);
    } else {
      playerRecord.fetchResource.value = fetchResource;
    }
    if (mImpl != null) {
      mImpl.setMixFetchResourceHandler(fetchResource);
    }
  }

  /**
   * 设置资源点击回调。
   */
  public void setMixOnResourceClickListener(OnResourceClickListener listener) {
    if (playerRecord.clickListener == null) {
      playerRecord.clickListener = new PlayerParams.OptionalValue<>(listener);
    } else {
      playerRecord.clickListener.value = listener;
    }
    if (mImpl != null) {
      mImpl.setMixOnResourceClickListener(listener);
    }
  }

  /**
   * 设置是否静音
   *
   * @param mute - {@code true} - 设置静音模式，{@code false} - 启用原音
   */
  public void setMute(boolean mute) {
    if (playerRecord.mute == null) {
      playerRecord.mute = new PlayerParams.OptionalValue<>(mute);
    } else {
      playerRecord.mute.value = mute;
    }
    if (mImpl != null) {
      mImpl.setMute(mute);
    }
  }

  /**
   * 设置播放过程监听，实时监听播放信息、状态和指定特定状态的回调。
   */
  public void setPlayListener(ITCEffectPlayListener playListener) {
    if (playerRecord.playListener == null) {
      playerRecord.playListener = new PlayerParams.OptionalValue<>(playListener);
    } else {
      playerRecord.playListener.value = playListener;
    }
    if (mImpl != null) {
      mImpl.setPlayListener(playListener);
    }
  }

  /**
   * 设置播放速率，会清除之前设置的时长。
   */
  public void setRate(float rate) {
    // Zero or negative rates are ignored, and because this check comes before the reset, they also
    // leave an earlier duration in place.
    if (rate <= 0) {
      return;
    }
    playerRecord.duration = null;
    if (playerRecord.rate == null) {
      playerRecord.rate = new PlayerParams.OptionalValue<>(rate);
    } else {
      playerRecord.rate.value = rate;
    }
    if (mImpl != null) {
      mImpl.setRate(rate);
    }
  }

  /**
   * 设置渲染模式
   */
  public void setRenderMode(int renderMode) {
    if (playerRecord.renderMode == null) {
      playerRecord.renderMode = new PlayerParams.OptionalValue<>(renderMode);
    } else {
      playerRecord.renderMode.value = renderMode;
    }
    if (mImpl != null) {
      mImpl.setRenderMode(renderMode);
    }
  }

  /**
   * 设置渲染的旋转角度，会规整到{@code [0, 360)}范围内。
   */
  public void setRenderRotation(int rotation) {
    // Java's % keeps the sign of the dividend, so negative results are shifted up: -90 % 360 is
    // -90, and adding 360 gives 270; 450 gives 90.
    rotation %= 360;
    if (rotation < 0) {
      rotation += 360;
    }
    // Unlike the other setters, this one replaces the wrapper each time instead of updating it in
    // place.
    playerRecord.rotation = new PlayerParams.OptionalValue<>(rotation);
    if (mImpl != null) {
      mImpl.setRotation(rotation);
    }
  }

  /**
   * 设置播放的起始时间
   *
   * @param time - 播放起始时间
   */
  public void setStartTime(long time) {
    Log.w(TAG, "call setStartTime(" + time + ") with mImpl:" + mImpl);
    if (time < 0) {
      return;
    }
    if (time >= 0) {
      if (playerRecord.startTime == null) {
        playerRecord.startTime = new PlayerParams.OptionalValue<>(time);
      } else {
        playerRecord.startTime.value = time;
      }
    }
    if (mImpl != null) {
      mImpl.setStartTime(time);
    }
  }

  /**
   * 在SurfaceTexture尺寸变化时调用
   */
  public void setSurfaceTextureSize(int width, int height) {
    Log.d(TAG, this + "SurfaceTexture Size for " + mImpl);
    if (mImpl != null) {
      // Like the surface callbacks above, the size is not recorded, so a call made before
      // startPlay has no effect.
      mImpl.setSurfaceSize(width, height);
    }
  }

  /**
   * 设置视频模式
   *
   * @param videoMode - 视频模式
   */
  public void setVideoMode(VideoMode videoMode) {
    if (playerRecord.videoMode == null) {
      playerRecord.videoMode = new PlayerParams.OptionalValue<>(videoMode);
    } else {
      playerRecord.videoMode.value = videoMode;
    }
    if (mImpl != null) {
      mImpl.setVideoMode(videoMode);
    }
  }

  /**
   * 拉起彩蛋游戏
   *
   * @param tcEffectParam 彩蛋拉起参数
   */
  public boolean startGame(TCEffectParam tcEffectParam) {
    // Returns false for a null param, a missing license or an absent Xmagic SDK; otherwise it
    // returns whatever invokeLightGame returns.
    boolean isSuccess = false;
    Log.d(TAG, "[startGame], gameParam: " + tcEffectParam);
    if (tcEffectParam != null) {
      // 需要校验许可证中是否授权了彩蛋功能，未授权的状态下不允许使用
      if (BeautyController.isAuthorized("light_game")) {
        if (mLightGameProcessor == null) {
          mLightGameProcessor = new XmagicPlaceholder();
        }
        if (XmagicHelper.isXmagicSdkExist()) {
          // 现在是彩蛋能力支持的，再执行彩蛋能力
          isSuccess = XmagicHelper.invokeLightGame(tcEffectParam);
        }
      } else {
        Log.e(TAG, "[startGame] License checked failed! light game license required!");
      }
    }

    return isSuccess;
  }

  /**
   * 启动播放，在需要播放时调用，这时播放器开始播放。
   */
  public int startPlay(String videoPath) {
    // 获取当前的config，检查和判断配置是否变化
    Log.d(TAG, "-------------------------- " + this + " startPlay --------------------------");
    TCEffectConfig tcEffectConfig = playerRecord.getConfig();
    // The identity check against PlayerParams.DEFAULT_CONFIG only affects logging.
    if (tcEffectConfig == PlayerParams.DEFAULT_CONFIG) {
      Log.d(TAG, this + "startPlay auto use default config :" + EffectUtils.configToString(tcEffectConfig));
    }
    Log.d(TAG, this + "startPlay configChanged :" + configChanged
        + " with config :" + EffectUtils.configToString(tcEffectConfig));

    // 如果实现已经有，先进行资源释放
    if (mImpl != null) {
      Log.d(TAG, this + "startPlay auto release last :" + mImpl);
      // Any existing player is stopped with release true first, so the previous playback ends
      // whether the player is then reused or replaced.
      mImpl.stopPlay(true);
    }
    // 之前的Impl和现在的配置相同，则复用之前的
    // 之前判断的配置同当前的不同，需要清理之前的Impl
    if (!configChanged && mImpl instanceof EffectPlayerDelegate) {
      String lastUrl = ((EffectPlayerDelegate) mImpl).url;
      AnimType lastAnimType = mImpl.getAnimType();
      AnimType currAnimType = tcEffectConfig.getAnimType();
      // 当前为自适应，那么判断资源类型
      if (tcEffectConfig.getAnimType() == AnimType.AUTO) {
        currAnimType = EffectUtils.animTypeOf(videoPath);
      }
      Log.d(TAG, this + "startPlay last[" + lastAnimType + "] url:" + lastUrl);
      Log.d(TAG, this + "startPlay now [" + currAnimType + "] url:" + videoPath);
      // PlayerType与之前发生变化，那么还是需要重新创建Player
      if (!lastAnimType.equals(currAnimType)) {
        Log.d(TAG, this + "startPlay create new because playerType changed last:" + mImpl);
        mImpl = new EffectPlayerDelegate(EffectPlayer.EffectPlayerFactory.createPlayer(context, videoPath,
            tcEffectConfig), playerRecord, videoPath
        );
        Log.d(TAG, this + "startPlay create new because playerType changed final instance:" + mImpl);
      } else {
        // Reuse keeps the delegate and its inner player and only stores the new path in the
        // delegate's url.
        Log.d(TAG, this + "startPlay reused mImpl:" + mImpl);
        ((EffectPlayerDelegate) mImpl).url = videoPath;
      }
    } else if (configChanged || mImpl == null) {
      // Covers the first call and any call after setConfig changed the codec or animation type;
      // the old player was already stopped above.
      Log.d(TAG, this + "startPlay create new because configChanged:" + configChanged + ", last:" + mImpl);
      mImpl = new EffectPlayerDelegate(EffectPlayer.EffectPlayerFactory.createPlayer(context, videoPath,
          tcEffectConfig), playerRecord, videoPath
      );
      Log.d(TAG, this + "startPlay create new final instance:" + mImpl);
    }
    // Cleared after each start, so the flag reflects only the setConfig calls made since this one.
    configChanged = false;

    // mImpl cannot be null here: when no player existed, the second branch always creates one; the
    // delegate's result code is returned as is.
    return mImpl.startPlay(videoPath);
  }

  /**
   * 终止彩蛋游戏
   */
  public boolean stopGame() {
    boolean isSuccess = false;
    Log.d(TAG, "[stopGame]");
    // 需要校验许可证中是否授权了彩蛋功能，未授权的状态下不允许使用
    if (BeautyController.isAuthorized("light_game")) {
      // Calls invokeLightGame with a freshly constructed TCEffectParam, and only when a light game
      // was set up earlier in this instance.
      if (mLightGameProcessor != null && XmagicHelper.isXmagicSdkExist()) {
        isSuccess = XmagicHelper.invokeLightGame(new TCEffectParam());
      }
    } else {
      Log.e(TAG, "[stopGame] License checked failed! light game license required!");
    }
    return isSuccess;
  }

  /**
   * 停止播放，在不需要播放时调用。
   *
   * @param release - 传给内部播放器的停止参数，重新开始播放前会以{@code true}调用
   */
  public void stopPlay(boolean release) {
    if (mImpl != null) {
      // Keeps mImpl, so a later startPlay can reuse this player when the config has not changed.
      mImpl.stopPlay(release);
    }
  }

  @Override
  public String toString() {
    // The hex identity hash tags every log line that prepends this, which keeps logs from several
    // players apart.
    return "TCEffectPlayer[" + Integer.toHexString(hashCode()) + "] ";
  }
}
