/*
 * An SVGA view that plays effect payloads for the effect framework. play() checks that the payload
 * is an SVGA effect entity, sets loops, scale type and volume, then loads the animation from a
 * URL, an asset or a file. The animation starts only from the loader's image-set callback, where a
 * callback wrapper begins relaying events to the listener. Errors reach the listener as code 100
 * for a wrong payload and 101 for an unparseable URL or a failed load. unmutedVolume keeps the
 * pre-mute volume across plays, and stop() halts playback and drops the loaded item.
 */
package com.lanlatix.frame.effect.svga

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SvgaControllerListener
import svga.effect.SVGAEffectEntity
import image.SvgaImageInfo
import applog.ConsoleLogger
import applog.AppLog
import app.effect.dynamic.DynamicEffect
import app.lifecycle.EffectRange
import app.effect.svga.SvgaCallbackImpl
import java.io.File
import java.net.URL

class TaltaTro @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WenextSvgaView(
    context,
    set,
    defStyleAttr
), EffectView2 {

    private companion object {
        private const val TAG = "tag_effect_view_svga"
    }

    /**
     * Volume saved by the first muted play; null means there is nothing to restore.
     */
    private var unmutedVolume: Float? = null

    init {
        // Autoplay is off; play() starts the animation itself from the load callback.
        autoPlay = false
        setFillMode(FillMode.Clear)
    }

    /**
     * Logs through a ConsoleLogger when a console config is set, otherwise through the default
     * logger; play() and stop() log the same way.
     */
    override fun pause() {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).d(TAG, "pause()")
        pauseAnimation()
    }

    override fun setMute(mute: Boolean) {
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setVisibility(visible: Boolean) {
        // Hidden maps to GONE, so the view takes no layout space; isVisibility reports true only
        // for VISIBLE.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun play(payload: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).d(TAG, "play, $payload")
        val effectEntity = payload as? SVGAEffectEntity
        if (effectEntity == null) {
            // A payload that is not an SVGAEffectEntity, null included, fails with code 100 before
            // any view state changes.
            listener?.onError(100)
            return
        }
        // A non-negative loop gets one added, so 0 becomes 1 and 2 becomes 3, while a negative
        // loop passes through unchanged; startPlayback treats a count of 0 or less as infinite.
        setLoops(effectEntity.loop.let { if (it < 0) it else it + 1 })
        scaleType = effectEntity.scaleType
        // Drops the callback from an earlier play so the old listener gets no events while the new
        // resource loads; startPlayback installs a new one.
        setCallback(null)
        // When not muted, the volume from before the last muted play is restored.
        if (effectEntity.mute) {
            // Only the first of several muted plays saves the volume, so 0.8 stays saved even when
            // a later muted play sees 0.
            if (unmutedVolume == null) unmutedVolume = volume
            volume = 0f
        } else {
            unmutedVolume?.let { volume = it }
            unmutedVolume = null
        }
        val url = effectEntity.path
        when (effectEntity.pathType) {
            PathType.URL -> {
                // A path that does not parse as a URL is reported as an open failure
                val parsedUrl = try {
                    URL(url)
                } catch (e: Exception) {
                    null
                }
                if (parsedUrl == null) {
                    listener?.onError(101)
                    return
                }
                // With no dynamic entity on the payload, the loader gets an empty
                // SVGADynamicEntity.
                setUrl(url, { effectEntity.dynamicEntity ?: SVGADynamicEntity() }, object : SvgaControllerListener {
                    override fun onRelease() {
                        // no-op
                    }

                    override fun onImageSet(info: SvgaImageInfo?) {
                        // The animation is started from this callback, not right after setUrl
                        // returns.
                        startPlayback(this@TaltaTro, effectEntity.range, listener)
                    }

                    override fun onFailure(id: String?) {
                        listener?.onError(101)
                    }
                })
            }
            // ASSERT passes the path as an asset name and FILE wraps it in a File; both report
            // failure as 101, like the URL branch.
            PathType.ASSERT -> {
                setAsset(url, { effectEntity.dynamicEntity ?: SVGADynamicEntity() }, object : SvgaControllerListener {
                    override fun onRelease() {
                        // no-op
                    }

                    override fun onImageSet(info: SvgaImageInfo?) {
                        startPlayback(this@TaltaTro, effectEntity.range, listener)
                    }

                    override fun onFailure(id: String?) {
                        listener?.onError(101)
                    }
                })
            }
            PathType.FILE -> {
                setFile(File(url), { effectEntity.dynamicEntity ?: SVGADynamicEntity() }, object : SvgaControllerListener {
                    override fun onRelease() {
                        // no-op
                    }

                    override fun onImageSet(info: SvgaImageInfo?) {
                        startPlayback(this@TaltaTro, effectEntity.range, listener)
                    }

                    override fun onFailure(id: String?) {
                        listener?.onError(101)
                    }
                })
            }
        }
    }

    override fun stop() {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger).d(TAG, "stop()")
        // Stops the animation, then detaches the loaded video item, so the next play must load its
        // resource again.
        stopAnimation(true)
        setVideoItem(null, null)
    }

    /**
     * Installs the listener-relaying callback, starts the animation, then calls onInfiniteLoop
     * when the loop count is 0 or less, which play() produces only from a negative loop value.
     */
    private fun startPlayback(
        view: TaltaTro,
        range: EffectRange?,
        listener: PlayerListener?
    ) {
        view.setCallback(SvgaCallbackImpl(listener))
        view.startAnimation()
        if (view.getLoops() <= 0) {
            listener?.onInfiniteLoop()
        }
    }
}
