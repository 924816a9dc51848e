/*
 * Describes a GIF emotion effect for the dynamic-effect player, carrying the file path as the
 * layout name, the notify, a weight used as the layer and optional frame bounds. It builds a
 * GifEmotionEffectView for display and passes the listener through extraConfig.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import emotion.event.SendEmotionNotify

internal class GifEmotionEffectParams(
    path: String,
    val emotionNotify: SendEmotionNotify,
    val weight: Int,
    listener: PlayerListener?,
    val frameStart: Int?,
    val frameEnd: Int?
) : DynamicEffect<EffectView2>() {
    /**
     * The getter reads priority on each access, so declaring priority below it is fine; every
     * instance gets its own generated id.
     */
    override val uniqueIdString: String get() = priority
    /**
     * The layer is the weight, so effects with a larger weight sit on a different layer than
     * lighter ones.
     */
    override val layer: Int get() = weight
    private val priority = UniqueIdGenerator.newUniqueId()
    val duration = 3000L
    override val layoutName: String = path
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return GifEmotionEffectView(ctx, attrs, defStyleAttr)
    }
    override val extraConfig: PlayerListener? = listener
}
