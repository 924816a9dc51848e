/*
 * Toggles playback on click: pauses musicManager when its state reads PLAY, and resumes it in
 * every other state.
 */
package com.lanlatix.weparty.music.view

import android.view.View
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.weparty.music.manager.musicManager

class PlayPauseClickListener(val control: MusicControlComp) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (musicManager.getPlayState() == MediaMusicPlayState.PLAY) {
            musicManager.pause()
        } else {
            musicManager.resume()
        }
    }
}
