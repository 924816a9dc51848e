/*
 * Base for a sound backend that keeps per-file sound info in a concurrent map keyed by file name
 * and routes the public calls to the subclass's hooks. play and playCustom both end in
 * playInternal, while stop and release go straight to stop2 and release2. stopAllExcept walks the
 * map and stops each entry whose fileName is not excluded, so a subclass overriding it must call
 * super to keep that behaviour.
 */
package com.lanlatix.frame.sound

import androidx.annotation.CallSuper
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import app.sound.info.SoundInfo as BaseSoundInfo
import java.io.File
import java.util.concurrent.ConcurrentHashMap

abstract class BaseSoundPlayer<SoundInfo : BaseSoundInfo> : PlayerContract {

  /**
   * 音频信息集合 key为fileName
   */
  protected val soundInfos = ConcurrentHashMap<String, SoundInfo>()

  /**
   * Joins the configured sound dir and the name, e.g. "a.mp3" under "/x/sound" gives
   * "/x/sound/a.mp3"; null when the config has no dir.
   */
  protected fun getFilePath(fileName: String): String? {
    return getConfig().getSoundDir()?.let {
      it + File.separator + fileName
    }
  }

  protected abstract fun playInternal(
    fileName : String,
    soundType : SoundType,
    priority : SoundPriority,
    loop: Int,
    playerType: PlayerType? = null,
    volume: Int? = null,
    rate: Float? = null,
    allowMultiple: Boolean? = null,
    isFullPath: Boolean = false
  )

  /**
   * The backend's own stop and release of the sound it holds under fileName.
   */
  protected abstract fun stop2(fileName: String)

  protected abstract fun release2(fileName: String)

  override fun stop(fileName: String) = stop2(fileName)

  override fun release(fileName: String) = release2(fileName)

  /**
   * Linear scan of every entry; returns the first match in the map's iteration order, or null.
   */
  protected fun getSoundInfoById(streamId: Int): SoundInfo? {
    soundInfos.forEach {
      if (it.value.streamId == streamId) return it.value
    }
    return null
  }

  /**
   * Only types other than SOUND and MUSIC count as supported.
   */
  protected fun isSupportedSoundType(soundType: SoundType): Boolean {
    return when (soundType) {
      SoundType.SOUND -> false
      SoundType.MUSIC -> false
      else -> true
    }
  }

  protected fun getSoundInfo(fileName: String): SoundInfo? {
    return soundInfos[fileName]
  }

  override fun play(
    filePath: String,
    soundType: SoundType,
    priority: SoundPriority,
    loop: Int,
    playerType: PlayerType?,
    streamId: Int?,
    volume: Float?,
    autoPlay: Boolean?,
  ) {
    // Always passes true in the last slot, isFullPath.
    playInternal(filePath, soundType, priority, loop, playerType, streamId, volume, autoPlay, true)
  }

  override fun playCustom(
    fileName: String,
    soundType: SoundType,
    priority: SoundPriority,
    loop: Int,
    playerType: PlayerType?,
    streamId: Int?,
    volume: Float?,
    autoPlay: Boolean?,
    useCustomLoop: Boolean
  ) {
    // Here useCustomLoop fills the last slot, isFullPath.
    playInternal(fileName, soundType, priority, loop, playerType, streamId, volume, autoPlay, useCustomLoop)
  }

  @CallSuper
  override fun stopAllExcept(vararg excludeSoundName: String) {
    excludeSoundName.joinToString(",").let {
    }
    // The map's iteration tolerates entries changing while stop runs during the walk.
    soundInfos.forEach {
      if (it.value.fileName !in excludeSoundName) {
        stop(it.value.fileName)
      }
    }
  }
}
