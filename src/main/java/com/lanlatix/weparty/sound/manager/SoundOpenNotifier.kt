/*
 * Notifies one SoundSettingListener that the sound-effect switch changed; it is applied once per
 * listener.
 */
package com.lanlatix.weparty.sound.manager

internal class SoundOpenNotifier(private val soundManager: SoundManager) : (SoundSettingListener) -> Unit {
    override fun invoke(listener: SoundSettingListener) {
        val open = soundManager.soundOpen
        listener.onSoundOpenChanged()
    }
}
