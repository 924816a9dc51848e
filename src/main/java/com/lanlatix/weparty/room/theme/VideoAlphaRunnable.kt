/*
 * Sets the theme video view fully opaque, but only when isFinishedOrDetached returns true at run
 * time.
 */
package com.lanlatix.weparty.room.theme

import com.lanlatix.frame.effect.video.WeVideoView

class VideoAlphaRunnable(
    private val comp: ThemeComp,
    private val videoView: WeVideoView
) : Runnable {

    override fun run() {
        if (comp.isFinishedOrDetached()) {
            videoView.alpha = 1f
        }
    }
}
