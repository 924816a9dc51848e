/*
 * A FrameLayout that plays one emotion animation through an inner EffectView that fills it. play
 * accepts only an EmotionEffectConfig. It scales the inner view by the emotion's scaleRatio, then
 * adds one entity chosen by the emotion's type code. For a mute config, a semi-transparent square
 * mask is added beneath the animation and sized after layout. The mask is hidden on completion, on
 * error, on stop, or when the type has no entity. Playback events go first to the config's
 * callback, then to the caller's listener.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.emotion.data.EmotionType
import app.effect.dynamic.DynamicEffect
import app.ui.visibility.MediaCacheKeyGenerator
import app.callback2.PlayerListener
import resource.ResourceUtils

class EmotionEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Created lazily, but the init block reads it, so it exists as soon as the view is
     * constructed.
     */
    private val effectViewLazy = lazy { EffectView(context) }
    private val effectView: EffectView get() = effectViewLazy.value

    /**
     * Built on first read. play adds it as a child only for mute configs, while hideAvatarMask and
     * stop may create it without adding it.
     */
    private val avatarMaskViewLazy = lazy {
        View(context).apply {
            val builder = DrawableBuilder()
            builder.properties.shape = GradientDrawable.RECTANGLE
            builder.rectangle()
            val maskColor = ResourceUtils.getColor(R.color.color_80000000)
            builder.properties.solidColor = maskColor
            background = builder.build()
        }
    }
    private val avatarMaskView: View get() = avatarMaskViewLazy.value

    init {
        addView(effectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * 按控件宽度布局并显示头像蒙层
     */
    private fun layoutAvatarMask() {
        // 蒙层边长取控件宽度的 1/1.22，再加 1dp
        avatarMaskView.layoutParams = (avatarMaskView.layoutParams as LayoutParams).apply {
            // The width is in px. For example, a 244 px wide view gives 200, and then 1 dp
            // converted to px is added. The cast above needs the mask to be a child already, which
            // play ensures before posting this.
            val paddingBeyondWidth = (this@EmotionEffectView.width / 1.22f).toInt()
            val size = paddingBeyondWidth + ScreenUtil.dpToPx(1f)
            width = size
            height = size
            gravity = Gravity.CENTER
        }
        avatarMaskView.visibility = View.VISIBLE
    }

    fun hideAvatarMask() {
        // Only hides the mask. It stays a child, so the next mute play reuses it.
        avatarMaskView.visibility = View.GONE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility() = visibility == View.VISIBLE

    override fun pause() {
        effectView.pause()
    }

    override fun play(effect: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        // Any other effect type reports error code 100 to the listener and returns without
        // playing.
        val config = effect as? EmotionEffectConfig ?: let {
            listener?.onError(100)
            return
        }
        if (config.mute) {
            // The parent check stops repeated mute plays from adding the mask twice; a second add
            // would throw because a view can have only one parent.
            if (avatarMaskView.parent == null) {
                addView(avatarMaskView, 0)
            }
            // Posted so it runs after layout, when the width is known; sizing at once could use a
            // width of 0 on the first play.
            post {
                layoutAvatarMask()
            }
        }
        effectView.apply {
            val emotionNotice = config.emotionNotify
            // The scale applies to the whole inner EffectView; the mask is not scaled.
            scaleX = emotionNotice.emotionInfo.scaleRatio
            scaleY = emotionNotice.emotionInfo.scaleRatio
        }
        // Completion and error hide the mask and then forward the event. An infinite-loop event
        // forwards only, so the mask stays shown.
        val defaultListener = object : PlayerListener {
            override fun onPlayStart() { }

            override fun onComplete() {
                hideAvatarMask()
                config.callback?.onComplete()
                listener?.onComplete()
            }
            override fun onError(code: Int) {
                hideAvatarMask()
                config.callback?.onError(code)
                listener?.onError(code)
            }
            override fun onInfiniteLoop() {
                config.callback?.onInfiniteLoop()
                listener?.onInfiniteLoop()
            }
        }
        effectView.play(null, null)
        // SLOT_MACHINE2 and unknown codes (null from fromValue) fall through to the else branch.
        when (EmotionType.fromValue(config.emotionNotify.emotionInfo.type)) {
            EmotionType.SVGA -> {
                // SVGA files get SVGAEmotionEffectParams with loop and keepAlive. Other SVGA-type
                // layouts use WeEmotionEffectInfo, which takes no loop settings.
                if (MediaCacheKeyGenerator.isSvgaFile(config.layoutName)) {
                    effectView.addEntity(SVGAEmotionEffectParams(config.path, config.emotionNotify, config.layer, config.loop, config.keepAlive, defaultListener))
                } else {
                    effectView.addEntity(WeEmotionEffectInfo(config.path, config.emotionNotify, config.layer, defaultListener))
                }
            }
            EmotionType.SLOT_MACHINE -> {
                effectView.addEntity(SVGAEmotionEffectParams(config.path, config.emotionNotify, config.layer, config.loop, config.keepAlive, defaultListener))
            }
            EmotionType.WEBP -> {
                effectView.addEntity(WebpEmotionEffectInfo(config.path, config.emotionNotify, config.layer, defaultListener))
            }
            EmotionType.IMAGE -> {
                // Image and GIF entities also receive the config's width and height.
                effectView.addEntity(ImageEmotionEffectConfig(config.path, config.emotionNotify, config.layer, defaultListener, config.width, config.height))
            }
            EmotionType.GIF -> {
                effectView.addEntity(GifEmotionEffectParams(config.path, config.emotionNotify, config.layer, defaultListener, config.width, config.height))
            }
            else -> {
                // Nothing plays here, so completion is reported at once. The hide is posted so
                // that it runs after the layoutAvatarMask post above, which would otherwise show
                // the mask again.
                if (config.mute) post { hideAvatarMask() }
                config.callback?.onComplete()
                listener?.onComplete()
            }
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
    }

    override fun setVisibility(visible: Boolean) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun stop() {
        // Hides the mask directly, not through the entity's callbacks.
        hideAvatarMask()
        effectView.stop()
    }
}
