/*
 * Common interface for the SoundPlayer facade and each backend, so the facade can route a file's
 * calls to whichever backend owns it. stop, release and stopAllExcept address sounds by name. play
 * takes a path, while playCustom takes a name plus a useCustomLoop flag.
 */
package com.lanlatix.frame.sound

import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import soundconfig.PlayerConfig

interface PlayerContract {

  /**
   * 播放
   */
  fun play(
    filePath : String,
    soundType : SoundType,
    priority : SoundPriority,
    loop: Int,
    playerType: PlayerType? = null,
    streamId : Int? = null,
    volume: Float? = null,
    autoPlay : Boolean? = null
  )

  /**
   * 播放，useCustomLoop 指定是否使用自定义loop
   */
  fun playCustom(
    fileName : String,
    soundType : SoundType,
    priority : SoundPriority,
    loop: Int,
    playerType: PlayerType? = null,
    streamId : Int? = null,
    volume: Float? = null,
    autoPlay : Boolean? = null,
    useCustomLoop: Boolean = false
  )

  /**
   * 初始化
   */
  fun prepare()

  /**
   * 释放资源
   */
  fun release(fileName: String)

  /**
   * 停止播放
   */
  fun stop(fileName: String)

  /**
   * 停止它音
   */
  fun stopAllExcept(vararg excludeSoundName: String)

  /**
   * soundPlayer配置
   */
  fun getConfig(): PlayerConfig
}
