/*
 * On animation end, scrolls back to the start and posts the same animator to restart 1500 ms
 * later, looping until the view stops animating or detaches.
 */
package com.lanlatix.weparty.commonui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * animation end listener
 *
 */
class AutoScrollEndListener(
    val scrollView: AutoScrollHorizontalScrollView,
    val animator: ValueAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (scrollView.animationStarted && scrollView.isAttachedToWindow) {
            scrollView.scrollTo(0, 0)
            scrollView.postDelayed(ActionRunnable(ActionRunnable.StartAnimator, scrollView, animator), 1500)
        }
    }
}
