/*
 * Facade that picks a playback backend per sound file and remembers the choice, so later stop and
 * release calls reach the same backend. prepare unpacks the bundled sounds on a pool thread, then
 * prepares the three backends on the UI thread. Play requests are dropped while the app is in the
 * background; otherwise playInner resolves the backend, records it in players and delegates.
 * Backends are built lazily.
 */
package com.lanlatix.frame.sound

import applog.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.sound.SoundPathProvider
import soundconfig.PlayerConfig
import java.util.concurrent.ConcurrentHashMap
import com.lanlatix.frame.sound.soundpool.SoundPoolPlayer
import com.lanlatix.frame.sound.systemmedia.SystemMediaPlayer
import com.lanlatix.frame.util.DirUtils
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.runOnUiThread
import java.io.File
import java.security.MessageDigest

class SoundPlayer(config: SoundPathProvider) :
  PlayerContract {

  private val soundPathProvider = config

  /**
   * Each backend is built on first access; stopAllExcept and a finished copyDir touch all three.
   */
  private val mediaSdkPlayer by lazy {
    createMediaSdkPlayer()
  }

  private val soundPoolPlayer by lazy {
    createSoundPoolPlayer()
  }

  private val mediaPlayer by lazy {
    createMediaPlayer()
  }

  data class PlayInfo(val soundType: SoundType, val playerType: PlayerType)

  /**
   * Maps a file name to the sound type and backend it last played with; an entry stays until
   * release.
   */
  private val players = ConcurrentHashMap<String, PlayInfo>()

  override fun getConfig(): PlayerConfig
    = throw NullPointerException()

  private fun playInner(
    fileName : String,
    soundType : SoundType,
    priority : SoundPriority,
    loop: Int,
    playerType: PlayerType? = null,
    streamId : Int? = null,
    volume: Float? = null,
    autoPlay : Boolean? = null,
    useCustomLoop: Boolean
  ) {
    // An empty name is ignored before players is touched.
    if (fileName.isEmpty()) return
    var finalPlayerType : PlayerType
    // Without an explicit type: the media SDK when enabled, else SYSTEM_MEDIA for MUSIC, else
    // SOUND_POOL; e.g. a SOUND with the SDK off goes to SOUND_POOL.
    if (playerType == null) {
      finalPlayerType = if (App.instance.appHolder().isMediaSdkEnabled()) {
        PlayerType.MEDIA_SDK
      } else if (soundType == SoundType.MUSIC) {
        PlayerType.SYSTEM_MEDIA
      } else {
        PlayerType.SOUND_POOL
      }
    } else {
      finalPlayerType = playerType
    }

    val playInfo = PlayInfo(soundType, finalPlayerType)
    val origin = players.put(fileName, playInfo)
    // Data-class equality compares soundType and playerType; if either changed, the old backend
    // stops and releases the file before the new one plays it.
    if (origin != null && origin != playInfo) {
      getPlayer(origin.playerType).apply {
        stop(fileName)
        release(fileName)
      }
    }
    // Reads back the entry stored above; a null here is only logged.
    val player = getPlayerForFile(fileName)
    if (player == null) {
      Logger.w("tag_sound_SoundPlayer", "playInner, player empty, fileName:" + fileName, null)
      return
    }
    // The backend receives null for playerType because the resolved type is already recorded in
    // players.
    if (useCustomLoop) {
      player.play(fileName, soundType, priority, loop, null, streamId, volume, autoPlay)
    } else {
      player.playCustom(fileName, soundType, priority, loop, null, streamId, volume, autoPlay)
    }
  }

  /**
   * Forwards to all three backends, creating any not yet built.
   */
  override fun stopAllExcept(vararg excludeSoundName: String) {
    mediaSdkPlayer.stopAllExcept(*excludeSoundName)
    mediaPlayer.stopAllExcept(*excludeSoundName)
    soundPoolPlayer.stopAllExcept(*excludeSoundName)
  }

  private fun getPlayer(playerType: PlayerType): PlayerContract {
    return when (playerType) {
      PlayerType.MEDIA_SDK -> mediaSdkPlayer
      PlayerType.SYSTEM_MEDIA -> mediaPlayer
      PlayerType.SOUND_POOL -> soundPoolPlayer
    }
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
    // Background requests return before any state changes.
    if (AppManager.isBackGround) return
    playInner(filePath, soundType, priority, loop, playerType, streamId, volume, autoPlay, useCustomLoop = true)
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
    if (AppManager.isBackGround) return
    playInner(fileName, soundType, priority, loop, playerType, streamId, volume, autoPlay, useCustomLoop = useCustomLoop)
  }

  /**
   * 初始化
   */
  override fun prepare() {
    // copyDir does file I/O, so it runs off the calling thread.
    Dispatcher.getThreadPoolExecutor().execute {
      copyDir()
    }
  }

  private fun getPlayerForFile(fileName: String): PlayerContract? {
    return players[fileName]?.run {
      getPlayer(playerType)
    }
  }

  override fun release(fileName: String) {
    // The backend is released first, since the mapping is needed to find it.
    getPlayerForFile(fileName)?.release(fileName)
    players.remove(fileName)
  }

  override fun stop(fileName: String) {
    // Leaves the mapping in place, so a later release still finds the backend.
    getPlayerForFile(fileName)?.stop(fileName)
  }

  private fun createMediaSdkPlayer(): PlayerContract = app.sound.player.SoundPlayer(soundPathProvider)

  private fun createSoundPoolPlayer(): PlayerContract = SoundPoolPlayer(soundPathProvider)

  private fun createMediaPlayer(): PlayerContract = SystemMediaPlayer(soundPathProvider)

  /**
   * Unpacks the sounds bundled as assets/audio.zip into the sound dir, once per bundled version
   * (the zip's md5 is kept in the dir's version.txt), then prepares the backends on the UI thread.
   * Without a sound dir or a bundled zip nothing changes.
   */
  private fun copyDir() {
    val dstDir = soundPathProvider.getSoundDir()
    if (dstDir.isEmpty()) return
    val dir = File(dstDir)
    if (!DirUtils.ensureDirectory(dir)) return
    // Beside the dir, so clearing the dir does not remove it before unzipping.
    val zipFile = File(dir.parentFile, "audio.zip")
    try {
      AppManager.getApplication().assets.open("audio.zip").use { DirUtils.copyStreamToFile(it, zipFile) }
      // Hashes the whole copied zip; the hex digest is compared with the first line of
      // version.txt.
      val md5 = DirUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(zipFile.readBytes()))
      val versionFile = File(dir, "version.txt")
      // A missing or empty version file gives null, which never equals the digest, so it forces an
      // unzip.
      val oldMd5 = if (versionFile.isFile) versionFile.readLines().firstOrNull() else null
      if (md5 != oldMd5) {
        // Files dropped from the new zip must not linger.
        dir.listFiles()?.forEach { it.deleteRecursively() }
        if (!ZipUtil.unzip(zipFile, dir)) {
          Logger.w("tag_sound_SoundPlayer", "copyDir, unzip failed, dir:$dstDir", null)
          return
        }
        // Written last, so a failed unzip is tried again on the next start.
        versionFile.writeText(md5)
      }
    } catch (e: Exception) {
      Logger.w("tag_sound_SoundPlayer", "copyDir, no bundled sounds copied, dir:$dstDir", e)
      return
    }
    // Reached only after a successful unzip or an unchanged zip; every early return above skips
    // preparing the backends.
    runOnUiThread(Runnable {
      mediaSdkPlayer.prepare()
      soundPoolPlayer.prepare()
      mediaPlayer.prepare()
    })
  }
}
