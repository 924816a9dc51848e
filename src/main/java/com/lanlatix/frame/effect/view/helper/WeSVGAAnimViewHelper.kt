/*
 * Drives a WenextSvgaView through the animation-helper interface. createView builds the view and
 * keeps only a weak reference to it, so every later call does nothing once the view is gone or was
 * never created. setListener must come before setFile for load failures to reach the listener,
 * because setFile builds its failure listener only when one is already stored. Playback start and
 * finish reach the listener on the UI thread through the SVGA callback.
 */
package com.lanlatix.frame.effect.view.helper

import image.SvgaImageInfo
import android.content.Context
import android.view.View
import android.view.ViewGroup
import applog.AppLog
import app.effect.dynamic.AnimExtraConfig
import com.lanlatix.frame.effect.data.AnimFillMode
import app.effect.dynamic.DynamicAnimSource
import com.lanlatix.frame.effect.view.EffectPlayListener as WeAnimViewInnerListener
import com.lanlatix.frame.util.runOnUiThread
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SvgaControllerListener
import java.io.File
import java.lang.ref.WeakReference

internal class WeSVGAAnimViewHelper: AnimViewHelper {


    /**
     * Weak so this helper never keeps the view alive by itself; it stays empty until createView
     * runs.
     */
    private var viewRef = WeakReference<WenextSvgaView>(null)
    private fun getView() = viewRef.get()
    internal var release:WeAnimViewInnerListener? = null
    private val callback = object : SVGACallback{
        override fun onFinished() {
            // Completion is posted to the UI thread as a runnable that holds this helper.
            runOnUiThread(SvgaPlayEndRunnable(this@WeSVGAAnimViewHelper))
        }

        override fun onStep(frame: Int, percentage: Double) {
        }

        override fun onPause() {
        }

        override fun onRepeat() {
        }

        override fun onStart() {
            runOnUiThread {
                release?.onPlayStart()
            }
        }

    }

    override fun onAttachedToWindow() {
    }

    override fun createView(context: Context): View {
        val view = WenextSvgaView(context)
        viewRef = WeakReference(view)
       return view
    }

    override fun startPlay() {
        getView()?.startAnimation()
    }

    override fun stopPlay() {
        getView()?.stopAnimation(true)
    }

    override fun stopAnim() {
        getView()?.let {
            it.stopAnimation(false)
            callback.onPause()
        }
    }

    override fun removeView() {
        getView()?.let {
            // Clearing the callback stops this helper from receiving further start and finish
            // events from the view.
            it.setCallback(null)
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    override fun setFile(filePath: String, source: DynamicAnimSource?) {
        AppLog.d("tag_effect_anim_view_svga", "setFile, filePath:$filePath")
        val bindings = source?.let {
            ViewBindings2(it)
        }
        val listener = if (release != null) {
            object : SvgaControllerListener {
                /**
                 * A null failure message reaches onError as an empty string.
                 */
                override fun onFailure(msg: String?) {
                    release?.onError(msg ?: "")
                }

                override fun onImageSet(binding: SvgaImageInfo?) {
                }

                override fun onRelease() {
                }

            }
        } else null
        // Both calls do nothing if the view was collected or never created.
        getView()?.setCallback(callback)
        getView()?.setFile(File(filePath), bindings, listener)
    }

    /**
     * Duration in milliseconds is frames * 1000 / FPS, with FPS clamped to at least 1 so it never
     * divides by zero. For example, 48 frames at 24 FPS gives 2000 ms. The result is null when no
     * SVGA drawable is loaded.
     */
    override fun getDuration(): Long? =
        (getView()?.drawable as? SVGADrawable)?.videoItem?.let { it.frames * 1000L / it.FPS.coerceAtLeast(1) }

    override fun setConfig(config: AnimExtraConfig) {
        getView()?.let {
            // Negative loop counts map to -1 and zero maps to a single play. Positive counts pass
            // through unchanged, so 3 stays 3.
            val loop = if (config.loop < 0) {
                -1
            } else if (config.loop == 0) {
                1
            } else {
                config.loop
            }
            it.setLoops(loop)
            it.autoPlay = config.autoPlay
            it.clearsAfterDetached = true
            it.setScaleType(config.scaleType)
            it.volume = if (config.mute) 0f else 1f
            it.setQuickRecycled(config.quickRecycled)
            it.clearsAfterDetached = config.clearsAfterDetached
            // The when covers every AnimFillMode value, so a new mode will not compile until it is
            // mapped here.
            it.setFillMode(
                when(config.animFillMode) {
                    AnimFillMode.Forward->FillMode.Forward
                    AnimFillMode.Clear->FillMode.Clear
                    AnimFillMode.Backward -> FillMode.Backward
                }
            )
        }
    }

    override fun setListener(listener: WeAnimViewInnerListener?) {
        // The listener is kept in release, which the callback and setFile's failure listener read
        // when each event arrives.
        this.release = listener
    }

    override fun setMute(mute: Boolean) {
        getView()?.volume = if (mute) 0f else 1f
    }

    override fun show() {
        getView()?.visibility = View.VISIBLE
    }
}
