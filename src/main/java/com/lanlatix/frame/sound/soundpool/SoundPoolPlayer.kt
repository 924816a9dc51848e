/*
 * Plays short sounds through an Android SoundPool and keeps one SoundPoolSoundInfo per file name
 * in the inherited soundInfos map. playInternal resolves a file path and, when the entry is
 * neither loading nor loaded, starts an asynchronous load. In its update branch it either plays
 * the sound at once when it is already loaded, or sets isCallPlay so that onLoadComplete plays it
 * when loading ends. A failed entry is loaded again on the next play call. stop2 clears any
 * pending play and stops the stream, and release2 unloads a sound only after it has been stopped.
 */
package com.lanlatix.frame.sound.soundpool

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import applog.Logger
import app.sound.info.SoundPoolSoundInfo
import com.lanlatix.frame.sound.BaseSoundPlayer
import soundconfig.PlayerConfig
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundLoadStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.sound.SoundPathProvider
import java.util.Objects

/**
 * SoundPool 播放器
 * 加载音效文件：load，加载成功回调后再调用 play
 */
internal class SoundPoolPlayer(
    private val config: SoundPathProvider
) : BaseSoundPlayer<SoundPoolSoundInfo>(), SoundPool.OnLoadCompleteListener {

    /**
     * 初始化播放器
     */
    private val soundPool by lazy {
        // The pool is built on first access and allows at most 8 simultaneous streams. Above
        // LOLLIPOP it uses the builder with game and sonification attributes. Otherwise it uses
        // the deprecated constructor on the music stream.
        val pool = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val builder = SoundPool.Builder()
            builder.setMaxStreams(8)
            val attrBuilder = AudioAttributes.Builder()
            attrBuilder.setUsage(AudioAttributes.USAGE_GAME)
            attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            val attributes = attrBuilder.build()
            builder.setAudioAttributes(attributes)
            builder.build()
        } else {
            @Suppress("DEPRECATION")
            SoundPool(8, AudioManager.STREAM_MUSIC, 0)
        }
        // Loads finish asynchronously, so this player must be registered as the listener before
        // any load is started.
        pool.setOnLoadCompleteListener(this@SoundPoolPlayer)
        pool
    }

    override fun playInternal(fileName: String, type: SoundType, priority: SoundPriority, loop: Int, playerType: PlayerType?, volume: Int?, rate: Float?, allowMultiple: Boolean?, isFullPath: Boolean) {
        if (fileName.length != 0) {
            Objects.toString(type)
            Objects.toString(priority)
            Objects.toString(playerType)
            // Entries are keyed by the file name as passed in, even when a full path is given.
            var soundInfo = getSoundInfo(fileName)
            if (soundInfo == null) {
                // 非全路径时按文件名获取文件路径
                val finalPath = if (!isFullPath) getFilePath(fileName) else fileName
                // If no path can be resolved, no entry is created and no load starts.
                if (!finalPath.isNullOrEmpty()) {
                    //  默认使用缓存的形式，加载成功再播放
                    soundInfo = SoundPoolSoundInfo(fileName, type, priority, loop).apply {
                        this.filePath = finalPath
                    }
                    soundInfos[fileName] = soundInfo
                }
            }
            if (soundInfo != null) {
                val soundLoadStatus = soundInfo.loadStatus
                // Only an entry that is neither loading nor loaded starts a load, so a FAILED
                // entry is retried here.
                if (soundLoadStatus != SoundLoadStatus.LOADING && soundLoadStatus != SoundLoadStatus.SUCCESS) {
                    soundInfo.loadStatus = SoundLoadStatus.LOADING
                    var soundId = 0
                    try {
                        soundId = soundPool.load(soundInfo.filePath, 0)
                        // A zero id is treated as a failed load.
                        if (soundId == 0) {
                            soundInfo.loadStatus = SoundLoadStatus.FAILED
                        }
                    } catch (e: Exception) {
                        soundInfo.loadStatus = SoundLoadStatus.FAILED
                        Logger.error("tag_sound_SoundPoolPlayer", "tryLoad, error:$e", null)
                    }
                    // The id is stored even when the load failed, leaving 0.
                    soundInfo.soundId = soundId
                }
            }
        }
        val soundInfo2 = getSoundInfo(fileName)
        // 同名循环音效不支持多次播放
        if (allowMultiple == true && (loop == -1 || soundInfo2 != null && soundInfo2.loop == -1)) {
            Logger.error("tag_sound_SoundPoolPlayer", "playInner, no support play multiple looping sound with the same name", null)
            return
        }
        // 默认不允许支持多次播放，停止所有和当前文件名相同的音效
        if (allowMultiple != true) {
            // stop2 also clears isCallPlay, so an earlier pending play cannot start once the load
            // completes.
            stop2(fileName)
        }
        // 更新播放参数，已加载则直接播放，否则等加载完成后播放
        if (soundInfo2 != null && !isSupportedSoundType(soundInfo2.soundType)) {
            soundInfo2.toString()
            val hasCache = soundInfo2.loadStatus == SoundLoadStatus.SUCCESS
            soundInfo2.apply {
                this.soundType = type
                this.priority = priority
                this.loop = loop
                // Volume is on a 0–100 scale. For example, 60 becomes a gain of 0.6 in
                // playSoundInfo.
                this.volume = volume ?: config.getSoundVolume()
                this.rate = rate ?: config.getSoundRate()
                // When the sound is not loaded yet, this flag lets onLoadComplete start playback
                // later.
                this.isCallPlay = !hasCache
            }
            if (hasCache) {
                if (playSoundInfo(soundInfo2)) {
                    soundInfo2.playStatus = PlayStatus.PLAY
                }
            }
            return
        }
        Objects.toString(soundInfo2)
    }

    override fun getConfig(): PlayerConfig {
        return config
    }

    override fun onLoadComplete(soundPool: SoundPool?, soundId: Int, status: Int) {
        // The entry is found by matching the SoundPool sound id. If no entry matches, the callback
        // is ignored.
        val soundInfo = soundInfos.entries.firstOrNull { it.value.soundId == soundId }?.value ?: return
        // SoundPool reports a status of 0 for a successful load.
        soundInfo.loadStatus = if (status == 0) SoundLoadStatus.SUCCESS else SoundLoadStatus.FAILED
        if (soundInfo.loadStatus == SoundLoadStatus.SUCCESS && soundInfo.isCallPlay) {
            if (playSoundInfo(soundInfo)) {
                soundInfo.playStatus = PlayStatus.PLAY
            }
            return
        }
        soundInfo.toString()
    }

    override fun prepare() {}

    override fun release2(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        // A sound is unloaded and forgotten only when it is stopped. A playing or unknown sound is
        // left alone.
        if (soundInfo != null && soundInfo.playStatus == PlayStatus.STOP) {
            soundInfo.toString()
            soundPool.unload(soundInfo.soundId)
            soundInfos.remove(fileName)
            return
        }
        Objects.toString(soundInfo)
    }

    private fun playSoundInfo(soundInfo: SoundPoolSoundInfo): Boolean {
        Objects.toString(soundInfo)
        // Playback starts at full gain, and the stored volume and rate are applied afterwards on
        // the returned stream. The priority is passed as the enum's integer value.
        val streamId =
            soundPool.play(soundInfo.soundId, 1f, 1f, soundInfo.priority.priority, soundInfo.loop, 1f)
        val volume = soundInfo.volume / 100f
        soundPool.setVolume(streamId, volume, volume)
        soundPool.setRate(streamId, soundInfo.rate)
        soundInfo.streamId = streamId
        // A stream id of 0 means playback did not start, so callers leave playStatus unchanged.
        return streamId != 0
    }

    override fun stop2(fileName: String) {
        val soundInfo = getSoundInfo(fileName)
        soundInfo?.isCallPlay = false
        if (soundInfo != null) {
            val playStatus = soundInfo.playStatus
            val playStatus2 = PlayStatus.STOP
            // An entry that is already stopped only has its pending play cleared.
            if (playStatus != playStatus2) {
                soundInfo.toString()
                soundPool.stop(soundInfo.streamId)
                soundInfo.playStatus = playStatus2
                return
            }
        }
        Objects.toString(soundInfo)
    }
}
