/*
 * Frees an effect view's channel when its AnimatorSet ends: the pending timeout is removed, inUse
 * is cleared and the optional completion callback is told.
 */
package com.lanlatix.weparty.room.gift.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class SendGiftNoticeEffectListener(
    private val effectView: SendGiftNoticeEffectView,
    private val callback: SendGiftNoticeEffectView.OnCompleteListener?
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Animator.cancel also ends the set, so a reset during playback passes through here too.
     */
    override fun onAnimationEnd(animation: Animator) {
        with(effectView) {
            removeCallbacks(timeoutRunnable)
            inUse = false
        }
        callback?.onComplete()
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
