/*
 * Joins MediaEngine and MediaControl and adds setters that implementers must supply for playback
 * and stream settings.
 */
package com.lanlatix.frame.media

interface MediaEngineCallback : MediaEngine, MediaControl {

    fun setPlaybackVolume(volume: Float,mediaType: Int)

    fun setVideoMode(mode: Int)

    fun setMediaState(state: Int, desc: String, enable: Boolean): Int

    fun setStreamSize(width: Int, height: Int)
}
