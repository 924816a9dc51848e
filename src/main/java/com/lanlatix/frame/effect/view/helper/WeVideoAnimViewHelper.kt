/*
 * Adapts a WeVideoView to the AnimViewHelper calls used for MP4 effects. createView builds a
 * fill-sized view with its controller bar hidden and keeps only a weak reference to it. The
 * methods that use the view look it up each time and do nothing once it is gone. setFile wires up
 * playListener and the path, setConfig maps scale, autoplay, loop and mute, and play control goes
 * through the view's playerController.
 */
package com.lanlatix.frame.effect.view.helper

import applog.ConsoleLogger
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.core.view.isVisible
import applog.AppLog
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicAnimSource
import com.lanlatix.frame.effect.video.ControllerBarHost
import com.lanlatix.frame.effect.video.WeVideoView
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.effect.view.EffectPlayListener as WeAnimViewInnerListener
import java.lang.ref.WeakReference
import androidx.media3.common.util.UnstableApi

internal class WeVideoAnimViewHelper : AnimViewHelper {

    internal var listener: WeAnimViewInnerListener? = null
    /**
     * Weak, so this helper does not keep the view alive. Because it is lateinit, reading it before
     * createView throws UninitializedPropertyAccessException.
     */
    internal lateinit var videoRef: WeakReference<WeVideoView>
    /**
     * Built with this helper so player callbacks can reach it. setFile installs it on the view,
     * and removeView detaches it again by setting the view's listener to null.
     */
    internal var playListener = PlayStateAdapter(this)

    private fun getVideoView(): WeVideoView? {
        return videoRef.get()
    }

    override fun createView(context: Context): View {
        return WeVideoView(context).apply {
            setResizeMode(VideoViewResizeMode.Fill)
            ControllerBarHost.ControllerBarHelper.hideControllerBar(this)
            videoRef = WeakReference(this)
        }
    }

    override fun startPlay() {
        getVideoView()?.playerController?.resume()
    }

    override fun onAttachedToWindow() {
    }

    override fun stopAnim() {
        getVideoView()?.playerController?.pause()
    }

    override fun removeView() {
        // Returns quietly if the view was already collected. The listener is cleared before the
        // view is detached from its parent.
        val view = getVideoView() ?: return
        view.setListener(null)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun setListener(listener: WeAnimViewInnerListener?) {
        this.listener = listener
    }

    override fun getDuration(): Long? {
        return null
    }

    @OptIn(UnstableApi::class)
    override fun setFile(filePath: String, source: DynamicAnimSource?) {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_effect_anim_view_mp4", "setFile, filePath:$filePath")
        // Attaching playListener before the path means any callback raised while the file is set
        // already reaches it.
        getVideoView()?.setListener(playListener)
        getVideoView()?.setFile(filePath)
    }

    @OptIn(UnstableApi::class)
    override fun setConfig(config: AnimExtraConfig) {
        // Only FIT_CENTER and CENTER_CROP map directly. For example, FIT_XY gives null, which
        // falls back to ScaleToFit below.
        val mode = when(config.scaleType) {
            ImageView.ScaleType.FIT_CENTER -> VideoScalingMode.ScaleToFit
            ImageView.ScaleType.CENTER_CROP -> VideoScalingMode.ScaleToFitWithCropping
            else -> {
                null
            }
        }
        getVideoView()?.apply {
            setAutoPlay(config.autoPlay)
            setVideoScalingMode(mode ?: VideoScalingMode.ScaleToFit)
            setLoopCount(config.loop)
            setVolume(if (config.mute) 0f else 1f)
        }
    }

    override fun stopPlay() {
        getVideoView()?.playerController?.stopPlay()
    }

    override fun setMute(mute: Boolean) {
        getVideoView()?.setVolume(if (mute) 0f else 1f)
    }

    override fun show() {
        getVideoView()?.isVisible = true
    }
}
