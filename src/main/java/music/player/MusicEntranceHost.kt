/*
 * Declares what a music entrance host exposes: observable track and play state, a gated boolean
 * event, status, a per-entrance check, and refresh and stop.
 */
package music.player

import androidx.lifecycle.MutableLiveData
import app.music.model.MusicItem
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.music.data.MusicEntrance

interface MusicEntranceHost {

    /**
     * The out projection lets implementers expose any Triple subtype, with an untyped third value.
     */
    val visibleLiveData: MutableLiveData<out Triple<MusicItem, MediaMusicPlayState, *>>

    val eventFlow: DefaultGatedLiveData<Boolean>

    fun getCurrentMusic(): MusicItem?

    fun canEnter(entrance: MusicEntrance): Boolean

    val statusLiveData: MutableLiveData<Boolean>

    fun refresh()

    fun stop()
}
