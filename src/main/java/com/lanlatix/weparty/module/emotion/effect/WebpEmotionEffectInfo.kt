/*
 * Carries one emotion effect request (file path, triggering notify, weight and optional listener)
 * and creates a WebpEmotionEffectView to play it. The path serves as layoutName and the listener
 * as extraConfig.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.effect.view.EffectView2
import app.effect.dynamic.DynamicEffect as Effect
import app.effect.dynamic.UniqueIdGenerator
import emotion.event.SendEmotionNotify
import app.callback2.PlayerListener

class WebpEmotionEffectInfo(
    val path: String,
    val emotionNotify: SendEmotionNotify,
    val weight: Int,
    val listener: PlayerListener?
) : Effect<EffectView2>() {
    /**
     * Generated once per instance, so two requests for the same path still get different ids.
     */
    val priority: String = UniqueIdGenerator.newUniqueId()
    override val uniqueIdString: String get() = priority
    override val layoutName: String get() = path
    override val extraConfig: PlayerListener? get() = listener

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return WebpEmotionEffectView(ctx, attrs, defStyleAttr)
    }
}
