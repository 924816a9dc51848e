/*
 * Reacts to theme video playback: an error posts a delayed theme reset onto the background
 * container, and once prepared the image view is shown and the video fades in from transparent
 * over 300 ms, after which ThemeAnimationListener sets its final alpha.
 */
package com.lanlatix.weparty.room.theme

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.effect.video.WeVideoView
import com.lanlatix.frame.effect.video.controller.VideoPlayerCallback
import com.lanlatix.frame.effect.video.controller.WeVideoPlayState
import com.lanlatix.frame.image.view.NetworkImageView

class ThemeVideoCallback(
    private val comp: ThemeComp,
    private val imageView: NetworkImageView,
    private val videoView: WeVideoView
) : VideoPlayerCallback {
    override fun onError(error: String) {
        ViewVisibilityUtils.postSafely(comp.bgContainer, ThemeDelayedResetRunnable(comp))
    }

    override fun onPlayStateChanged(state: WeVideoPlayState) {
    }

    override fun onPrepared() {
        // Nothing happens on prepare unless isFinishedOrDetached returns true.
        if (comp.isFinishedOrDetached()) {
            ViewVisibilityUtils.show(imageView)
            val anim: Animation = AlphaAnimation(0f, 1f).apply {
                duration = 300L
                setAnimationListener(ThemeAnimationListener(comp, videoView))
            }
            videoView.startAnimation(anim)
        }
    }
}
