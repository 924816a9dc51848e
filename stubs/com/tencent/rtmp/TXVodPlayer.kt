// Stand-in for the Tencent LiteAV player SDK (LiteAVSDK_Player, com.tencent.rtmp.TXVodPlayer), which no registry serves.
package com.tencent.rtmp

import android.content.Context
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * A VOD player that renders nothing: it keeps its settings, and a start fails with the SDK's
 * "play error" event (-2301) so callers take their error path instead of waiting for frames.
 */
class TXVodPlayer(private val context: Context) {

    private var listener: ITXVodPlayListener? = null
    private var playerView: TXCloudVideoView? = null
    private var autoPlay = true
    private var loop = false
    private var renderMode = 0
    private var volume = 100

    fun setPlayerView(view: TXCloudVideoView?) {
        playerView = view
    }

    fun setVodListener(listener: ITXVodPlayListener?) {
        this.listener = listener
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setRenderMode(mode: Int) {
        renderMode = mode
    }

    fun setAudioPlayoutVolume(volume: Int) {
        this.volume = volume
    }

    /**
     * Returns 0 as the SDK does for an accepted url, then reports the play error event.
     */
    fun startVodPlay(url: String?): Int {
        listener?.onPlayEvent(this, PLAY_ERR_NET_DISCONNECT, null)
        return 0
    }

    fun pause() {
    }

    fun resume() {
    }

    fun seek(time: Int) {
    }

    fun stopPlay(isNeedClearLastImg: Boolean): Int {
        return 0
    }

    companion object {
        private const val PLAY_ERR_NET_DISCONNECT = -2301
    }
}
