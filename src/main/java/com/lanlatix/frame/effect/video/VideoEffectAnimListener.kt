/*
 * Listens to an animation player's lifecycle for a VideoEffectView. Every callback but destroy is
 * empty, and config readiness defers to the interface default. On destroy it logs, hands the
 * view's animView over to the supplied VideoAnimListener and restarts playback from the entity's
 * file path.
 */
package com.lanlatix.frame.effect.video

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import app.effect.mp4.VideoEffectEntity
import applog.ConsoleLogger
import applog.AppLog
import java.io.File

internal class VideoEffectAnimListener(
    private val view: VideoEffectView,
    private val animListener: VideoAnimListener,
    private val videoSource: VideoEffectEntity,
) : IAnimListener {

    override fun onFailed(errorType: Int, errorMsg: String?) {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }

    override fun onVideoDestroy() {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_effect_view_video", "onVideoDestroy")
        // The listener is set before startPlay, so callbacks from the new run reach animListener
        // instead of this object. If animView is null, both steps are skipped.
        view.animView?.setAnimListener(animListener)
        view.animView?.startPlay(File(videoSource.path))
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoStart() {
    }
}
