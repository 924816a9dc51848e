/*
 * Each frame moves the view by rewriting its top margin from a fixed base, then reassigns the
 * layout params so the view is laid out again.
 */
package guide.anchor

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

class BounceUpdateListener(
    @JvmField val owner: GuideComponent,
    @JvmField val params: FrameLayout.LayoutParams,
    @JvmField val baseTop: Int,
    @JvmField val relativeView: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Top-gravity anchors rise by the animated value (base 100 at value 8 gives 92); every
        // other gravity sinks (108).
        when (owner.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> params.topMargin = baseTop - (animation.animatedValue as Int)
            else -> params.topMargin = baseTop + animation.animatedValue as Int
        }
        relativeView.layoutParams = params
    }
}
