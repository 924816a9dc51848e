/*
 * Contract for the music feature: observeState takes a ViewModelStoreOwner and may return null,
 * and stopMusic must be given a StopMusicReason.
 */
package com.lanlatix.weparty.module.music

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.music.data.StopMusicReason
import music.player.MusicEntranceHost

interface IMusicService : ServiceProvider<IMusicService> {

    fun observeState(owner: ViewModelStoreOwner): MusicEntranceHost?

    fun release()

    fun clear()

    fun stopMusic(reason: StopMusicReason)
}
