/*
 * Scrolls the view horizontally to the animator's current Int value each frame; non-Int values
 * fail the cast.
 */
package com.lanlatix.weparty.commonui.widget

import android.animation.ValueAnimator

/**
 * on animation update
 *
 */
class AutoScrollUpdateListener(
    val view: AutoScrollHorizontalScrollView,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        view.scrollTo(animator.animatedValue as Int, 0)
    }
}
