/*
 * Switches musicManager's play mode on every click, ignoring which view was clicked.
 */
package com.lanlatix.weparty.music.view

import android.view.View
import com.lanlatix.weparty.music.manager.musicManager

class PlayButtonClickListener(val comp: MusicControlComp) : View.OnClickListener {
    override fun onClick(view: View) {
        musicManager.switchPlayMode()
    }
}
