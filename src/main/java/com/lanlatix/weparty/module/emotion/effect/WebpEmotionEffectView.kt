/*
 * Plays a WEBP emotion file in a FrameLayout that holds one full-size NetworkImageView. play first
 * checks that the effect is a WebpEmotionEffectInfo of WEBP type. It then builds a Fresco
 * controller for the local file, with autoplay on and a listener attached. Once the final image is
 * set, the listener hands the animated drawable to a LoopingDrawableCallback, together with its
 * loop count, the forever flag, the effect, the callback and this view. Load failures and
 * non-animated results go to clearAndComplete, which drops the controller and reports completion.
 * stop drops the controller without calling back.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.drawee.backends.pipeline.Fresco
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.image.view.NetworkImageView
import com.facebook.common.util.UriUtil
import java.io.File
import com.lanlatix.weparty.module.emotion.data.EmotionType
import app.common.base.lazyNone
import com.facebook.drawee.controller.BaseControllerListener
import app.effect.dynamic.DynamicEffect
import com.facebook.imagepipeline.image.ImageInfo

/**
 * WEBP表情播放View
 *
 */
internal class WebpEmotionEffectView : FrameLayout, EffectView2 {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Reading networkImageView here creates the image view through its lazy holder. The other
        // constructor delegates here as well, so the image view is the first child in both cases
        // and fills this layout.
        addView(networkImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private val networkImageViewLazy = lazyNone { NetworkImageView(context) }
    private val networkImageView: NetworkImageView get() = networkImageViewLazy.value

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun pause() {
        // TODO Not implemented.
    }

    override fun play(effect: DynamicEffect<out EffectView2>?, callback: PlayerListener?) {
        // A wrong effect class or a non-WEBP emotion type reports onError(100) and returns before
        // the image view is touched.
        val currentEffect = effect as? WebpEmotionEffectInfo
        if (currentEffect == null || currentEffect.emotionNotify.emotionInfo.type != EmotionType.WEBP.value) {
            callback?.onError(100)
            return
        }
        // A negative layer means endless looping: layer -1 gives forever = true, while layer 0 or
        // above gives false.
        val forever = currentEffect.layer < 0
        val controllerListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                // Without an AnimatedDrawable2 no loop callback can be attached, so
                // playback is cleared and reported complete at once.
                if (animatable == null || animatable !is AnimatedDrawable2) {
                    WebpEmotionEffectView.clearAndComplete(this@WebpEmotionEffectView, callback)
                    return
                }
                // The drawable's own loop count is passed on with forever, so
                // LoopingDrawableCallback has both values when the animation repeats.
                val loopCount = animatable.loopCount
                animatable.setAnimationListener(LoopingDrawableCallback(
                    loopCount,
                    forever,
                    currentEffect,
                    callback,
                    animatable,
                    this@WebpEmotionEffectView
                ))
            }

            // A failed load is reported through onComplete, not onError, after the controller is
            // cleared.
            override fun onFailure(id: String?, throwable: Throwable?) {
                WebpEmotionEffectView.clearAndComplete(this@WebpEmotionEffectView, callback)
            }
        }
        val controller = Fresco.getDraweeControllerBuilderSupplier().get()
            .apply {
                // layoutName holds the file path, which is turned into a file URI for Fresco.
                setUri(UriUtil.getUriForFile(File(currentEffect.layoutName)))
                // Passing the current controller lets Fresco reuse it instead of building a fresh
                // one.
                setOldController(networkImageView.controller)
                setControllerListener(controllerListener)
                // With autoplay on, the animation starts as soon as it is decoded, so play needs
                // no explicit start call.
                setAutoPlayAnimations(true)
            }.build()
        networkImageView.controller = controller
    }

    override fun stop() {
        // Clearing the controller ends display, but unlike clearAndComplete no callback is
        // notified.
        networkImageView.controller = null
    }

    override fun setVisibility(visible: Boolean) {
        // GONE is used when hidden, so the view takes no layout space.
        visibility = if (visible) VISIBLE else GONE
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setMute(mute: Boolean) {
        // TODO Not implemented.
    }

    companion object {
        /**
         * 播放完成清除Controller
         */
        fun clearAndComplete(view: WebpEmotionEffectView, callback: PlayerListener?) {
            view.networkImageView.controller = null
            callback?.onComplete()
        }
    }
}
