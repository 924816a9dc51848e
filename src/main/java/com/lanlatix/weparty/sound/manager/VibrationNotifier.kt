/*
 * Notifies one SoundSettingListener that the vibration switch changed; it is applied separately to
 * each listener.
 */
package com.lanlatix.weparty.sound.manager

internal class VibrationNotifier(private val soundManager: SoundManager) : (SoundSettingListener) -> Unit {
    override fun invoke(listener: SoundSettingListener) {
        val open = soundManager.vibrationOpen
        listener.onVibrationChanged()
    }
}
