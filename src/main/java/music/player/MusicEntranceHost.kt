package music.player

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import app.music.model.MusicItem
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.music.data.MusicEntrance

/**
 * What a music entrance needs from the player: visibility, events, status and the current track.
 */
interface MusicEntranceHost {

    val visibleLiveData: s5Ss5S5Ss_2<out Triple<MusicItem, MediaMusicPlayState, *>>

    val eventFlow: DefaultGatedLiveData<Boolean>

    /**
     * Null when no track is current.
     */
    fun getCurrentMusic(): MusicItem?

    fun canEnter(entrance: MusicEntrance): Boolean

    val statusLiveData: s5Ss5S5Ss_2<Boolean>

    fun refresh()

    fun stop()
}
