package com.lanlatix.weparty.sound

import android.media.MediaPlayer
import android.media.PlaybackParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Robolectric's MediaPlayer, plus the playback params (speed) it leaves native (the system media
 * player sets the speed before every start), and the file path it was given last.
 */
@Implements(MediaPlayer::class)
class PlaybackParamsMediaPlayer : ShadowMediaPlayer() {
    private var params = PlaybackParams()

    var path: String? = null
        private set

    @Implementation
    override fun setDataSource(path: String) {
        this.path = path
        super.setDataSource(path)
    }

    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    protected fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
    }
}
