/*
 * Describes one emotion effect for the dynamic effect framework. The file path serves as the
 * layout name and the optional listener as the extra config. createView supplies an
 * EmotionEffectView to play it. Playback options such as mute, loop, keepAlive and size are
 * carried with their defaults.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import com.lanlatix.frame.effect.view.EffectView2
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import emotion.event.SendEmotionNotify

internal class EmotionEffectConfig(
    val path: String,
    val emotionNotify: SendEmotionNotify,
    override val layer: Int,
    val mute: Boolean = true,
    val loop: Boolean = false,
    val keepAlive: Boolean = true,
    val callback: PlayerListener? = null,
    val width: Int? = null,
    val height: Int? = null
) : DynamicEffect<EffectView2>() {
    override val layoutName: String get() = path
    override val extraConfig: PlayerListener? get() = callback

    /**
     * Taken once when the instance is built, so uniqueIdString stays the same for its lifetime,
     * and two configs with the same path still get different ids.
     */
    private val priority = UniqueIdGenerator.newUniqueId()
    override val uniqueIdString: String get() = priority
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return EmotionEffectView(ctx, attrs, defStyleAttr)
    }
}
