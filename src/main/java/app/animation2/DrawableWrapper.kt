/*
 * Forwards each AnimationBackend call to the nullable delegate when one is set, and otherwise
 * falls back to fixed answers: -1 for the intrinsic sizes, 0 for frame count, frame duration and
 * loop count, false for drawing, and no action for the setters. Frame counts, durations and loop
 * count come from the delegate's frameInfo, while drawing, bounds, alpha, color filter and clear
 * go straight to the delegate. The delegate is a public field and can be replaced at any time.
 */
package app.animation2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.IntRange
import androidx.core.view.ss5ss5s_2
import app.animation.EmotionEffectRequest

/**
 * Provides a default implementation of all methods in [AnimationBackend].
 */
open class DrawableWrapper<T : AnimationBackend?> : AnimationBackend {
    @JvmField
    var delegate: EmotionEffectRequest? = null
    /**
     * The -1 fallback follows the Drawable convention for having no intrinsic size.
     */
    final override val intrinsicWidth: Int
        get() = if (delegate == null) -1 else delegate!!.intrinsicWidth
    final override val intrinsicHeight: Int
        get() = if (delegate == null) -1 else delegate!!.intrinsicHeight

    final override fun setColorFilter(colorFilter: ColorFilter?) {
        if (delegate != null) {
            delegate!!.setColorFilter(colorFilter)
        }
    }

    final override val frameCount: Int
        get() = if (delegate == null) 0 else delegate!!.frameInfo.frameCount

    final override fun setCallback(drawableCallback: ss5ss5s_2?) {}
    final override fun getFrameDuration(frameIndex: Int): Int {
        return if (delegate == null) 0 else delegate!!.frameInfo.getFrameDuration(frameIndex)
    }

    final override fun setBounds(bounds: Rect) {
        if (delegate != null) {
            delegate!!.setBounds(bounds)
        }
    }

    final override fun clear() {
        if (delegate != null) {
            delegate!!.clear()
        }
    }

    /**
     * This is the only member not marked final, so subclasses can change how frames are drawn;
     * with no delegate it returns false, meaning no frame was drawn.
     */
    override fun drawFrame(parent: Drawable, canvas: Canvas, frameNumber: Int): Boolean {
        return delegate != null && delegate!!.drawFrame(parent, canvas, frameNumber)
    }

    final override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
        if (delegate != null) {
            delegate!!.setAlpha(alpha)
        }
    }

    final override val loopCount: Int
        get() = if (delegate == null) 0 else delegate!!.frameInfo.loopCount
}
