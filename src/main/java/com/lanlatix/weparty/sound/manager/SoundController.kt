package com.lanlatix.weparty.sound.manager

import com.lanlatix.frame.storage.file.WeFile

import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

/**
 * Sound and music playback plus the switches and extra lookup directories behind them.
 */
interface SoundController {
    fun playSound(fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int)
    fun toggleLuckySound()
    fun removeDynamicSoundDir(path: String)
    fun isVibrationOpen(): Boolean
    fun isLuckySoundOpen(): Boolean
    fun playMusic(fileName: String)
    fun addDynamicSoundDir(path: String)

    /**
     * Stops a sound started through playSound, by the same name.
     */
    fun stopSound(soundName: String)

    fun isSoundOpen(): Boolean

    fun isVibrateOpen(): Boolean

    /**
     * The local copy of a sound at url, downloaded first when needed; null when it can't be had.
     */
    suspend fun getSoundCacheFile(url: String): WeFile?
}
