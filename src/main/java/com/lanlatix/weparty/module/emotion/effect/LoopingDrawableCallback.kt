/*
 * Fresco animation listener that decides what happens when a WebP emotion animation completes a
 * pass. It tracks the last frame index to detect a wrap-around. On each wrap, an infinite effect
 * notifies both listeners and keeps running. A finite one stops the drawable and hands completion
 * to WebpEmotionEffectView.clearAndComplete.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.facebook.fresco.animation.drawable.BaseAnimationListener as AbstractAnimationListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import app.callback2.PlayerListener

internal class LoopingDrawableCallback(
    private val requestedLoop: Int,
    private val infinite: Boolean,
    private val info: WebpEmotionEffectInfo,
    private val listener: PlayerListener?,
    private val drawable: Animatable,
    private val view: WebpEmotionEffectView
) : AbstractAnimationListener() {
    /**
     * Last frame index seen, with -1 meaning no frame yet; it is reset on every start so a
     * restarted animation is not taken as a wrap.
     */
    private var loop = -1

    override fun onAnimationStart(drawable: Drawable) {
        super.onAnimationStart(drawable)
        loop = -1
    }

    override fun onAnimationFrame(drawable: Drawable, index: Int) {
        super.onAnimationFrame(drawable, index)
        // A frame index lower than the last one seen means the animation wrapped around
        if (loop == 0 && index == 0 && requestedLoop <= 1 || loop > index) {
            if (infinite) {
                // Storing the new index restarts tracking so the next wrap is detected again.
                loop = index
                info.listener?.onInfiniteLoop()
                listener?.onInfiniteLoop()
            } else {
                ((this.drawable as AnimatedDrawable2).stop())
                WebpEmotionEffectView.Companion.clearAndComplete(view, listener)
            }
        } else {
            loop = index
        }
    }
}
