/*
 * Sends playback requests to the app's sound player, resolving each file name against directories
 * added at runtime before falling back to the bare name. Switch states are loaded from SoundPref
 * once at construction, and only the lucky-sound switch can change afterward; toggling it writes
 * back to SoundPref. Remote sounds are fetched through the download manager, which yields a local
 * file or null on failure. One lazily created instance is shared through soundManager.
 */
package com.lanlatix.weparty.sound.manager

import applog.Logger
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.sound.data.Sound
import com.lanlatix.weparty.sound.SoundPref
import app.media.codec.PathUtil
import java.io.File
import app.common.base.Result2
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.storage.file.WeFile
import java.util.concurrent.CopyOnWriteArraySet

private const val TAG = "SoundManager"

/**
 * Created on first access and typed as SoundController, so callers of it don't see SoundManager's
 * public switch fields.
 */
val soundManager: SoundController by lazy { SoundManager() }

class SoundManager : SoundController {

    private val listeners = SynchronizedList<SoundSettingListener>()

    // 动态添加的音效目录，播放时优先从中查找文件
    private val soundDirs = CopyOnWriteArraySet<String>()

    val musicOpen: Boolean
    val soundOpen: Boolean
    var luckySoundOpen: Boolean
        private set
    val vibrationOpen: Boolean

    /**
     * Each value is read from SoundPref only here, so later preference changes go unseen except
     * for luckySoundOpen, which toggleLuckySound updates.
     */
    init {
        // 从偏好设置读取各开关状态
        musicOpen = SoundPref.music
        soundOpen = SoundPref.sound
        luckySoundOpen = SoundPref.luckySound
        vibrationOpen = SoundPref.vibration
    }

    /**
     * Directories are checked in insertion order and the first one holding fileName wins; with
     * dirs a then b both holding x.mp3, a/x.mp3 is played.
     */
    override fun playSound(fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int) {
        // 本地查找文件
        val dataSource = soundDirs.firstOrNull { File(PathUtil.join(it, fileName)).exists() }

        if (dataSource != null) {

            App.instance.soundPlayer.play(PathUtil.join(dataSource, fileName), soundType, priority, loop)

        } else {

            // No added directory holds the file, so the bare name goes to playCustom instead of
            // play.
            App.instance.soundPlayer.playCustom(fileName, soundType, priority, loop)
        }

    }

    override fun toggleLuckySound() {
        val oldOpen = luckySoundOpen
        val open = !oldOpen
        luckySoundOpen = open

        SoundPref.luckySound = open
        // Sounds are stopped only when switching off, and background music keeps running.
        if (oldOpen) {
            App.instance.soundPlayer.stopAllExcept(Sound.BACKGROUND_MUSIC.soundName)
        }
        Logger.log(TAG, "setLuckySoundOpen, open:$open", null)
    }
    override fun removeDynamicSoundDir(path: String) {
        soundDirs.remove(path)
        Logger.log(TAG, "removeDynamicSoundDir, path:$path", null)
    }
    override fun isVibrationOpen(): Boolean {
        return vibrationOpen
    }

    override fun isLuckySoundOpen(): Boolean {
        return luckySoundOpen
    }
    override fun playMusic(fileName: String) {
        // 本地查找文件
        val dataSource = soundDirs.firstOrNull { File(PathUtil.join(it, fileName)).exists() }

        if (dataSource != null) {

            App.instance.soundPlayer.stop(PathUtil.join(dataSource, fileName))

        } else {
            App.instance.soundPlayer.stop(fileName)

        }
    }

    override fun addDynamicSoundDir(path: String) {
        soundDirs.add(path)
        Logger.log(TAG, "addDynamicSoundDir, path:$path", null)
    }

    override fun stopSound(soundName: String) {
        // A name found in an added directory was played by its full path.
        val dataSource = soundDirs.firstOrNull { File(PathUtil.join(it, soundName)).exists() }
        // The same lookup as playSound makes the stop key match the path the sound was started
        // with.
        App.instance.soundPlayer.stop(if (dataSource != null) PathUtil.join(dataSource, soundName) else soundName)
    }

    override fun isSoundOpen(): Boolean {
        return soundOpen
    }

    override fun isVibrateOpen(): Boolean {
        return vibrationOpen
    }

    /**
     * Suspends until the download finishes; a failure is logged and returned as null, not thrown.
     */
    override suspend fun getSoundCacheFile(url: String): WeFile? {
        return when (val result = downloadManager.addDownloadResourceTaskSuspend(url)) {
            is Result2.Success -> result.data
            is Result2.Failed -> {
                Logger.log(TAG, "getSoundCacheFile failed, url:$url, error:${result.error}", null)
                null
            }
        }
    }
}
