package music.player

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2
import app.music.model.MusicItem
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.music.data.MusicEntrance

/**
 * What a music entrance needs from the player: visibility, events, status and the current track.
 */
interface MusicEntranceHost {

    fun getVisibleLiveData(): s5Ss5S5Ss_2<Boolean>

    fun getEventFlow(): DefaultGatedLiveData<MusicPlayerEvent>

    /**
     * Null when no track is current.
     */
    fun getCurrentMusic(): MusicItem?

    fun canEnter(entrance: MusicEntrance): Boolean

    fun getStatusLiveData(): s5Ss5S5Ss_2<MusicPlayerStatus>

    fun refresh()

    fun stop()
}
