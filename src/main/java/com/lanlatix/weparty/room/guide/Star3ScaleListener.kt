/*
 * Scales the given view evenly on both axes to the animator's current value; any non-Float value
 * resets the scale to 1.
 */
package com.lanlatix.weparty.room.guide

import android.animation.ValueAnimator
import android.view.View

class Star3ScaleListener(private val star3View: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        star3View.scaleX = (animation.animatedValue as? Float) ?: 1f
        star3View.scaleY = (animation.animatedValue as? Float) ?: 1f
    }
}
