/*
 * Exposes the music feature as a singleton that forwards each IMusicService call to whatever
 * getService() from BaseDynamicModule returns, so callers never reference the implementing class.
 * emptyService builds a do-nothing implementation for the base class to use.
 */
package com.lanlatix.weparty.module.music

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.music.data.StopMusicReason
import music.player.MusicEntranceHost

object MusicModule : BaseDynamicModule<IMusicService>(IMusicService::class), IMusicService {

    override fun getModuleName(): String =
        "music"

    override fun emptyService(): ServiceProvider<IMusicService> {
        // Every method here is a no-op, and observeState and getService both return null, so code
        // calling it gets no host back.
        return object : IMusicService {
            override fun getService(): ServiceProvider<IMusicService>? {
                return null
            }

            override fun observeState(owner: ViewModelStoreOwner): MusicEntranceHost? {
                return null
            }

            override fun release() {

            }

            override fun clear() {

            }

            override fun stopMusic(reason: StopMusicReason) {

            }
        }
    }

    override fun observeState(owner: ViewModelStoreOwner): MusicEntranceHost? {
        return getService().observeState(owner)
    }

    override fun release() {
        getService().release()
    }

    override fun clear() {
        getService().clear()
    }

    override fun stopMusic(reason: StopMusicReason) {
        // The reason is passed on unchanged; only the implementation returned by getService() acts
        // on it.
        getService().stopMusic(reason)
    }
}
