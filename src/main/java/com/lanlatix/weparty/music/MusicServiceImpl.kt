/*
 * Implements IMusicService by passing playback control to the shared musicManager and handing out
 * a MusicViewModel as the observable entrance host.
 */
package com.lanlatix.weparty.music

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.music.IMusicService
import com.lanlatix.weparty.module.music.data.StopMusicReason
import com.lanlatix.weparty.music.manager.musicManager
import com.lanlatix.weparty.music.viewmodel.MusicViewModel
import music.player.MusicEntranceHost

class MusicServiceImpl: IMusicService {

    override fun observeState(owner: ViewModelStoreOwner): MusicEntranceHost {
        // ViewModelProvider keeps one MusicViewModel per owner's store, so repeated calls with the
        // same owner return the same instance.
        return ViewModelProvider(owner)[MusicViewModel::class.java]
    }

    override fun release() {
        musicManager.checkRoomMusicConfig()
    }

    override fun clear() {
        musicManager.clear()
    }

    override fun getService(): ServiceProvider<IMusicService> {
        // The implementation is its own provider, so no separate wrapper object exists.
        return this
    }

    override fun stopMusic(reason: StopMusicReason) {
        musicManager.stopWithReason(reason)
    }
}
