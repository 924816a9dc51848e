/*
 * Describes an image emotion effect for the dynamic effect framework. Unlike EmotionEffectConfig,
 * every constructor argument is required, and createView supplies an ImageEmotionEffectView. The
 * path serves as the layout name, the listener as the extra config, and an id generated at
 * construction as the unique id.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import emotion.event.SendEmotionNotify

internal class ImageEmotionEffectConfig(
    val path: String,
    val emotionNotify: SendEmotionNotify,
    override val layer: Int,
    val callback: PlayerListener?,
    val width: Int?,
    val height: Int?
) : DynamicEffect<EffectView2>() {
    override val layoutName: String get() = path
    override val extraConfig: PlayerListener? get() = callback

    private val priority = UniqueIdGenerator.newUniqueId()
    override val uniqueIdString: String get() = priority
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return ImageEmotionEffectView(ctx, attrs, defStyleAttr)
    }
}
