/*
 * Contract for a playback backend: setting a source, playback commands, display and loop settings,
 * window attach and detach hooks, and release. An implementation may treat some calls, such as
 * resize mode or the controller bar, as no-ops.
 */
package com.lanlatix.frame.effect.video.controller

interface VideoPlaybackControl {
    fun setVolume(volume: Float)
    fun setResizeMode(resizeMode: VideoViewResizeMode)
    fun setStateListener(listener: VideoPlayerCallback?)
    fun setFile(file: String)
    fun resume()
    fun setUri(uri: String)
    fun setReleaseMode(mode: VideoReleaseMode)
    fun setScalingMode(mode: VideoScalingMode)
    fun setAutoPlay(autoPlay: Boolean)
    fun getPlaybackState(): WeVideoPlayState?
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
    fun release()
    fun pause()
    fun setLoopCount(count: Int)
    fun setShowControllerBar(show: Boolean, temp: Boolean)
    fun stopPlay()
}
