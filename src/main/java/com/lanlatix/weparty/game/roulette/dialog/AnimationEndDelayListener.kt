/*
 * Posts the given Runnable to the UI thread with a 1000L delay once an animation ends; repeat,
 * cancel and start callbacks do nothing.
 */
package com.lanlatix.weparty.game.roulette.dialog

import android.animation.Animator
import com.lanlatix.frame.util.postToUiThreadDelayed

class AnimationEndDelayListener(private val runnable: Runnable) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        postToUiThreadDelayed(runnable, 1000L)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
