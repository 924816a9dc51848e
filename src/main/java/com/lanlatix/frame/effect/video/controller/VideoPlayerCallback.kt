/*
 * Receives preparation, state changes and errors from a playback controller.
 */
package com.lanlatix.frame.effect.video.controller

interface VideoPlayerCallback {
    fun onPrepared()
    fun onPlayStateChanged(state: WeVideoPlayState)
    fun onError(error: String)
}
