package com.lanlatix.weparty.module.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.callback2.PlayerListener

/**
 * Cancel or end reports completion once per run, so a stopped effect still finishes its listener.
 */
class CompletionAnimatorListener(val listener: PlayerListener?) : AnimatorListenerAdapter() {
    private var cancelled = false
    override fun onAnimationStart(animation: Animator) { cancelled = false }
    override fun onAnimationCancel(animation: Animator) { cancelled = true; listener?.onComplete() }
    override fun onAnimationEnd(animation: Animator) = if (cancelled) Unit else listener?.onComplete() ?: Unit
}
