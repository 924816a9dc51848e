/*
 * Turns the animation player's callbacks for a VideoEffectView into PlayerListener calls. On
 * completion it posts to the UI thread, where it hides the view's animView and then reports
 * onComplete. Start, destroy and failure are only logged: onFailed does not call effectCallback.
 * Config readiness is left to the interface default, and frame rendering does nothing.
 */
package com.lanlatix.frame.effect.video

import android.view.View
import base.logd
import base.logw
import app.callback2.PlayerListener
import com.lanlatix.frame.util.runOnUiThread
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

internal class VideoAnimListener(private val videoView: VideoEffectView, private val effectCallback: PlayerListener?) :
    IAnimListener {

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }

    override fun onVideoStart() {
        "onVideoStart".logd(LOG_TAG)
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoComplete() {
        "onVideoComplete".logd(LOG_TAG)
        runOnUiThread {
            // The safe call skips hiding when animView is null, but onComplete is still delivered.
            videoView.animView?.visibility = View.GONE
            effectCallback?.onComplete()
        }
    }

    override fun onVideoDestroy() {
        "onVideoDestroy".logd(LOG_TAG)
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        "play error,errorType:$errorType, errorMsg:$errorMsg".logw(LOG_TAG, throwable = null)
    }

    private companion object {
        private const val LOG_TAG = "tag_effect_view_video"
    }
}
