package com.lanlatix.weparty.module.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.callback2.PlayerListener

/**
 * Cancel and end both report completion, so a stopped effect still finishes its listener.
 */
class CompletionAnimatorListener(val listener: PlayerListener?) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) = listener?.onComplete() ?: Unit
    override fun onAnimationEnd(animation: Animator) = listener?.onComplete() ?: Unit
}
