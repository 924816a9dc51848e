/*
 * Notifies one SoundSettingListener that the music switch changed; it is applied once per
 * listener.
 */
package com.lanlatix.weparty.sound.manager

internal class MusicOpenNotifier(private val soundManager: SoundManager) : (SoundSettingListener) -> Unit {
    override fun invoke(listener: SoundSettingListener) {
        val open = soundManager.musicOpen
        listener.onMusicOpenChanged()
    }
}
