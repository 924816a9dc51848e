/*
 * Translates video player callbacks for a WeVideoAnimViewHelper into its listener's events: errors
 * pass through unchanged, READY becomes onPlayStart and ENDED becomes onPlayEnd, while onPrepared
 * and every other state are dropped.
 */
package com.lanlatix.frame.effect.view.helper

import com.lanlatix.frame.effect.video.controller.VideoPlayerCallback
import com.lanlatix.frame.effect.video.controller.WeVideoPlayState

internal class PlayStateAdapter(private val delegate: WeVideoAnimViewHelper) :
    VideoPlayerCallback {

    override fun onPrepared() {}

    override fun onError(error: String) {
        delegate.listener?.onError(error)
    }

    override fun onPlayStateChanged(state: WeVideoPlayState) {
        if (WeVideoPlayState.READY == state) {
            delegate.listener?.onPlayStart()
        } else if (WeVideoPlayState.ENDED == state) {
            delegate.listener?.onPlayEnd()
        }
    }
}
