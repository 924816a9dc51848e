/*
 * Plays a GIF emotion from a local file in one child NetworkImageView and reports the outcome to a
 * PlayerListener. play checks the effect type, sizes the child to the requested box, then builds a
 * Fresco controller. Once the image is set, the controller's listener either signals an endless
 * loop or schedules a delayed runnable that clears the image and calls onComplete. It then shrinks
 * the child to the image's aspect ratio. The pending runnable is kept in stopRunnable so that stop
 * can cancel it before clearing the image.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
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

class GifEmotionEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), EffectView2 {

    private val networkImageViewLazy = lazyNone { NetworkImageView(context) }
    private val networkImageView: NetworkImageView get() = networkImageViewLazy.value
    private var stopRunnable: Runnable? = null

    init {
        // -1, -1 is MATCH_PARENT for width and height, so the child fills this frame until play
        // resizes it.
        addView(networkImageView, -1, -1)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun pause() {
    }

    override fun play(effect: Effect<out EffectView2>?, listener: PlayerListener?) {
        val params = effect as? GifEmotionEffectParams
        // Error 100 covers a null or wrongly typed effect and also an emotion whose type is not
        // GIF; nothing is loaded in either case.
        if (params == null || params.emotionNotify.emotionInfo.type != EmotionType.GIF.value) {
            listener?.onError(100)
            return
        }

        // frameStart and frameEnd are used as the target width and height. The child is resized
        // only when both are set; otherwise it keeps its current size.
        val width = params.frameStart
        val height = params.frameEnd
        if (width != null && height != null) {
            networkImageView.also {
                val layoutParams = it.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                it.layoutParams = layoutParams
            }
        }

        // FIT_XY stretches the frames to the child's bounds; when a box is given, those bounds are
        // later fitted to the image's aspect ratio.
        networkImageView.hierarchy = HierarchyBuilder(resources).apply {
            setActualImageScaleType(ScaleType.FIT_XY)
        }.build()

        networkImageView.controller = Fresco.getDraweeControllerBuilderSupplier().get().apply {
            // layoutName is read as a file path and turned into a file URI.
            setUri(UriUtil.getUriForFile(File(params.layoutName)))
            // Passing the current controller lets Fresco reuse it across repeated play calls.
            setOldController(networkImageView.controller)
            // Animation starts as soon as the image is set, so the delay below counts from that
            // moment.
            setAutoPlayAnimations(true)
            setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    params.extraConfig?.onPlayStart()
                    // Only AnimatedDrawable2 exposes a duration; anything else, including
                    // a still frame, completes at once.
                    if (animatable != null && animatable is AnimatedDrawable2) {
                        if (params.weight < 0) {
                            // 表示是无限播放的，动画的时长就不确定，因为一直在播放
                            params.extraConfig?.onInfiniteLoop()
                            listener?.onInfiniteLoop()
                        } else {
                            Runnable { clearAndComplete(listener) }.apply {
                                // The delay is the larger of duration and weight full loops. For
                                // example, weight 3 with an 800 ms loop gives 2400, and with
                                // duration 2000 completion fires after 2400 ms; weight 0 leaves
                                // duration alone to decide.
                                val animTime = params.weight * animatable.loopDurationMs
                                postToUiThreadDelayed(this, max(params.duration, animTime))
                                stopRunnable = this
                            }
                        }
                    } else {
                        clearAndComplete(listener)
                    }

                    // Completion is already scheduled above even when this resize is skipped.
                    if (width == null || height == null) return
                    imageInfo ?: return

                    // The scale is the smaller box-to-image ratio, capped at 1 so the image is
                    // never enlarged; max(1f, ...) avoids dividing by a zero size. For example, a
                    // 200x100 box and a 400x400 image give 0.5 and 0.25, so the child becomes
                    // 100x100, while a 50x40 image keeps its size.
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

                // A load failure reports 101 and schedules nothing, so onComplete is not called
                // for that play.
                override fun onFailure(id: String?, throwable: Throwable?) {
                    listener?.onError(101)
                }
            })
        }.build()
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
     * Cancels any pending completion so onComplete cannot fire after stop, then clears the image;
     * the listener is not notified.
     */
    override fun stop() {
        stopRunnable?.also {
            removeFromUiThread(it)
            stopRunnable = null
        }
        networkImageView.setImageUrl(null)
    }

    /**
     * Clears the shown image before telling the listener the effect is done.
     */
    private fun clearAndComplete(listener: PlayerListener?) {
        networkImageView.setImageUrl(null)
        listener?.onComplete()
    }
}
