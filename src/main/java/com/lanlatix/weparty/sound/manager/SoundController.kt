package com.lanlatix.weparty.sound.manager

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
}
