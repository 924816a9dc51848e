/*
 * Plays an emotion effect inside a frame layout, optionally with a square shaded mask behind it.
 * play checks the request, shows and sizes the mask if the request asks for it, and applies the
 * configured scale. It then wraps the caller's callback so that finishing or failing hides the
 * mask, picks an effect request class from the emotion type and hands it to the inner EffectView.
 * The other EffectHost methods forward to the parent view group or to the inner EffectView.
 */
package com.lanlatix.weparty.room.emotion.effect

import app.common.base.lazyNone as createLazy
import colorutil.ColorHelper
import effectcallback.EffectCallback
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.effect.view.EffectHost
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.emotion.data.EmotionType
import effectrequest.EffectRequest

class EmotionEffectView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr),
    EffectHost {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The mask is built on first access as a rectangle filled with the color_80000000 resource; it
     * has no size until play sets one.
     */
    private val avatarMaskViewLazy = createLazy {
        View(context).apply {
            val builder = DrawableBuilder()
            builder.properties.shape = GradientDrawable.RECTANGLE
            builder.applyShape()
            builder.properties.solidColor = ColorHelper.getColor(R.color.color_80000000)
            background = builder.build()
        }
    }

    private val avatarMaskView: View by avatarMaskViewLazy

    /**
     * Touching avatarMaskView here creates the mask if it does not exist yet, even when it was
     * never shown.
     */
    fun hideAvatarMask() {
        avatarMaskView.visibility = View.GONE
    }

    private val effectViewLazy = createLazy {
        EffectView(context)
    }

    private val effectView: EffectView by effectViewLazy

    /**
     * The effect view fills the whole frame and is added once at construction, so it is always a
     * child before play runs.
     */
    init {
        addView(effectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * INVISIBLE and GONE both report false.
     */
    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Passing false uses GONE, so the hidden view takes no layout space.
     */
    override fun setVisibility(visibility: Boolean) {
        this.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setMute(mute: Boolean) {
    }

    /**
     * A null request or one that is not an EmotionEffectBuilder reports error 100 and plays
     * nothing.
     */
    override fun play(request: EffectRequest<*>?, callback: EffectCallback?) {
        val emotionBuilder = request as? EmotionEffectBuilder ?: run {
            callback?.onError(100)
            return
        }
        if (emotionBuilder.showAvatar) {
            // The parent check keeps a repeated play from adding the mask twice, which addView
            // would reject. Index 0 places it beneath the effect view.
            if (avatarMaskView.parent == null) {
                addView(avatarMaskView, 0) // 插到最下面
            }
            // Size the mask from the view's measured width once it has been laid out
            post {
                val params = avatarMaskView.layoutParams as FrameLayout.LayoutParams
                // Example: width 244 px gives 244 / 1.22 = 200, plus 1 dp (2 px at density 2)
                // gives 202. Height copies it, so the mask is a centered square.
                params.width = (width / 1.22f).toInt() + DensityUtil.dp2px(1f)
                params.height = params.width
                params.gravity = Gravity.CENTER
                avatarMaskView.layoutParams = params
                avatarMaskView.visibility = View.VISIBLE
            }
        }
        val emotionConfig = emotionBuilder.config
        effectView.scaleX = emotionConfig.info.scaleRatio
        effectView.scaleY = emotionConfig.info.scaleRatio
        // Completion and error hide the mask, then notify the builder's listener, then the caller.
        // An infinite loop leaves the mask shown, and play start is not forwarded.
        val effectCallback = object : EffectCallback {
            override fun onPlayStart() {
            }

            override fun onComplete() {
                hideAvatarMask()
                emotionBuilder.listener?.onComplete()
                callback?.onComplete()
            }

            override fun onError(code: Int) {
                hideAvatarMask()
                emotionBuilder.listener?.onError(code)
                callback?.onError(code)
            }

            override fun onInfiniteLoop() {
                emotionBuilder.listener?.onInfiniteLoop()
                callback?.onInfiniteLoop()
            }
        }
        effectView.play(null, null)
        val effectRequest = when (EmotionType.fromValue(emotionConfig.info.type)) {
            EmotionType.SVGA -> {
                // Only an SVGA type whose URL ends in .svga, in any case, is animated. A null URL
                // or any other suffix is shown as a still image.
                if (emotionBuilder.url()?.endsWith(".svga", ignoreCase = true) == true) {
                    AnimatedEffect(emotionBuilder.path, emotionConfig, emotionBuilder.duration, emotionBuilder.loop, emotionBuilder.keepLast, effectCallback)
                } else {
                    ImageEffect(emotionBuilder.path, emotionConfig, emotionBuilder.duration, effectCallback)
                }
            }
            EmotionType.WEBP -> {
                WebpEffect(emotionBuilder.path, emotionConfig, emotionBuilder.duration, effectCallback)
            }
            EmotionType.SLOT_MACHINE -> {
                AnimatedEffect(emotionBuilder.path, emotionConfig, emotionBuilder.duration, emotionBuilder.loop, emotionBuilder.keepLast, effectCallback)
            }
            else -> {
                // For an unknown type, the hide is posted so it runs after the sizing runnable
                // posted above, which would otherwise make the mask visible again. Completion is
                // reported at once.
                if (emotionBuilder.showAvatar) post { hideAvatarMask() }
                emotionBuilder.listener?.onComplete()
                callback?.onComplete()
                return
            }
        }
        effectView.playEffect(effectRequest)
    }

    override fun pause() {
        effectView.pause()
    }

    override fun stop() {
        hideAvatarMask()
        effectView.stop()
    }
}
