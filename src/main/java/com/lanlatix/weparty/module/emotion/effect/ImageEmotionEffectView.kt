/*
 * Shows a still emotion image from a local file for a set number of seconds in one child
 * NetworkImageView, reporting to a PlayerListener. play validates the effect type, sizes the child
 * to the requested box, and loads the file through a Fresco controller. The controller's listener
 * fires onPlayStart and fits the child to the image's aspect ratio. Timing is set up right after
 * the controller is assigned, independent of when loading finishes; stop cancels the pending
 * runnable kept in stopRunnable.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.emotion.data.EmotionType
import com.facebook.drawee.controller.BaseControllerListener
import app.effect.dynamic.DynamicEffect as Effect
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder as HierarchyBuilder
import com.facebook.imagepipeline.image.ImageInfo
import kotlin.math.max
import kotlin.math.min
import app.common.base.lazyNone
import com.facebook.drawee.backends.pipeline.Fresco
import app.callback2.PlayerListener
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.common.util.UriUtil
import java.io.File

class ImageEmotionEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EffectView2 {

    private val networkImageViewLazy = lazyNone { NetworkImageView(context) }
    private val networkImageView: NetworkImageView get() = networkImageViewLazy.value
    private var stopRunnable: Runnable? = null

    init {
        // -1, -1 is MATCH_PARENT, so the child fills this frame until play resizes it.
        addView(networkImageView, -1, -1)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun pause() {
    }

    override fun play(effect: Effect<out EffectView2>?, listener: PlayerListener?) {
        val params = effect as? ImageEmotionEffectConfig
        // Error 100 covers a null or wrongly typed effect and an emotion whose type is not IMAGE.
        if (params == null || params.emotionNotify.emotionInfo.type != EmotionType.IMAGE.value) {
            listener?.onError(100)
            return
        }

        val width = params.width
        val height = params.height
        // The child is resized to the requested box only when both width and height are set.
        if (width != null && height != null) {
            networkImageView.also {
                val layoutParams = it.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                it.layoutParams = layoutParams
            }
        }

        // FIT_XY stretches the image to the child's bounds, which are later fitted to its aspect
        // ratio when a box is given.
        networkImageView.hierarchy = HierarchyBuilder(networkImageView.resources).apply {
            setActualImageScaleType(ScaleType.FIT_XY)
        }.build()

        networkImageView.controller = Fresco.getDraweeControllerBuilderSupplier().get().apply {
            setUri(UriUtil.getUriForFile(File(params.path)))
            // Passing the current controller lets Fresco reuse it across repeated play calls.
            setOldController(networkImageView.controller)
            setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    val callback = params.callback
                    callback?.onPlayStart()
                    // onPlayStart has already fired even when this resize is skipped.
                    if (width == null || height == null) return
                    imageInfo ?: return

                    // The scale is the smaller box-to-image ratio, capped at 1. For example, a
                    // 300x300 box and a 600x200 image give 0.5 and 1.5, so the child becomes
                    // 300x100.
                    val widthProportion = width / max(1f, imageInfo.width.toFloat())
                    val heightProportion = height / max(1f, imageInfo.height.toFloat())
                    val matteProportion = min(1f, min(widthProportion, heightProportion))
                    networkImageView.also {
                        val layoutParams = it.layoutParams
                        layoutParams.width = (imageInfo.width * matteProportion).toInt()
                        layoutParams.height = (imageInfo.height * matteProportion).toInt()
                        it.layoutParams = layoutParams
                    }
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                    // The timer posted below is not cancelled here, so onComplete can still follow
                    // this error.
                    listener?.onError(101)
                }
            })
        }.build()

        // layer counts seconds, and a negative value means endless play. Otherwise completion is
        // posted layer * 1000 ms after play is called, not after the load; for example, layer 5
        // gives 5000 ms.
        val layer = params.layer
        if (layer < 0) {
            // 表示是无限播放的，动画的时长就不确定，因为一直在播放
            params.callback?.onInfiniteLoop()
            listener?.onInfiniteLoop()
        } else {
            Runnable { clearAndComplete(listener) }.apply {
                postToUiThreadDelayed(this, layer * 1000L)
                stopRunnable = this
            }
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Cancels the pending completion so onComplete cannot fire after stop, then clears the image.
     */
    override fun stop() {
        stopRunnable?.also {
            removeFromUiThread(it)
            stopRunnable = null
        }
        networkImageView.setImageUrl(null)
    }

    private fun clearAndComplete(listener: PlayerListener?) {
        networkImageView.setImageUrl(null)
        // The runnable has already run, so dropping the reference leaves a later stop nothing to
        // cancel.
        stopRunnable = null
        listener?.onComplete()
    }
}
