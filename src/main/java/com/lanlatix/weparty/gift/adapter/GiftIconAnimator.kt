/*
 * Builds a 200 ms pulse on a weakly held view, shrinking it to 80% scale on both axes and back to
 * full size, with the X and Y animations played together.
 */
package com.lanlatix.weparty.gift.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import java.lang.ref.WeakReference

class GiftIconAnimator(viewRef: WeakReference<View>) :
    WeakViewHolder(viewRef) {
    val animatorSet: AnimatorSet = AnimatorSet()

    init {
        val view: View? = this.view
        // If the view has already been collected, the set gets no animations and no duration.
        if (view != null) {
            val animatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.8f, 1f)
            val animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.8f, 1f)
            animatorSet.play(animatorX)?.with(animatorY)
            animatorSet.setDuration(200)
        }
    }
}
