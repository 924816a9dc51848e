/*
 * Describes an SVGA emotion effect for the dynamic-effect player. It holds the path as the layout
 * name, the notify, a weight used as the layer, and loop and cached flags. It builds an
 * SVGAEmotionEffectView and exposes the listener through extraConfig.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import emotion.event.SendEmotionNotify

internal class SVGAEmotionEffectParams(
    path: String,
    val emotionNotify: SendEmotionNotify,
    val weight: Int,
    val loop: Boolean,
    val cached: Boolean,
    listener: PlayerListener?
) : DynamicEffect<EffectView2>() {
    /**
     * This is a getter, so the later-declared priority is initialized before any read; each
     * instance has its own id.
     */
    override val uniqueIdString: String get() = priority
    override val layer: Int get() = weight
    private val priority = UniqueIdGenerator.newUniqueId()
    override val layoutName: String = path
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return SVGAEmotionEffectView(ctx, attrs, defStyleAttr)
    }
    override val extraConfig: PlayerListener? = listener
}
