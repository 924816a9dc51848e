/*
 * Describes a guide anchor: a layout resource, a gravity for placing it beside a highlight, and
 * hooks that subclasses may override to add an offset or react to attachment. A placement routine
 * calls calculateOffset, applies the margins and then calls startBounceAnimation, whose animator
 * is kept so stopAnimation can cancel it.
 */
package guide.anchor

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.lanlatix.frame.guide.core.highlight.TargetHighLight

open class GuideComponent(
    @param:LayoutRes @JvmField val layoutId: Int,
    @JvmField val gravity: Int
) {
    @JvmField
    var highlight: TargetHighLight? = null
    /** 动画效果  */
    @JvmField
    var animator: ValueAnimator? = null

    open fun calculateOffset(relativeView: View, marginInfo: MarginInfo, outOffset: Offset) {
        // Default: no additional offset
    }

    open fun onAttached(view: View) {
        // Default: no-op
    }

    open fun startBounceAnimation(relativeView: View) {
        // Throws ClassCastException unless the view's params are FrameLayout params.
        val lp = relativeView.layoutParams as FrameLayout.LayoutParams
        // Captured once so every frame offsets from the same base instead of accumulating.
        val baseTop = lp.topMargin
        animator = ValueAnimator.ofInt(0, 8)
        animator?.addUpdateListener(BounceUpdateListener(this, lp, baseTop, relativeView))
        animator?.repeatMode = ValueAnimator.REVERSE
        // Runs 0 to 8 and back, 600 ms each way, until stopAnimation cancels it.
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.setDuration(600)
        animator?.start()
    }

    open fun stopAnimation() {
        animator?.cancel()
    }
}
