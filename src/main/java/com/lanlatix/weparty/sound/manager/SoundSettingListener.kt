/*
 * Receives argument-free notices that the vibration, music or sound switch changed.
 */
package com.lanlatix.weparty.sound.manager

interface SoundSettingListener {
    fun onVibrationChanged()
    fun onMusicOpenChanged()
    fun onSoundOpenChanged()
}
