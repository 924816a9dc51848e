package com.lanlatix.weparty.module.gift.effect

import com.lanlatix.frame.image.view.NetworkImageView

class ActionRunnable(
    private val type: Int,
    private val owner: Any,
    private val target: Any
) : Runnable {
    /**
     * Type 0 removes the gift image from its effect view; any other type casts owner and target
     * differently, so mismatched arguments throw.
     */
    override fun run() {
        when (type) {
            0 -> {
                owner as CommonGiftEffectView
                target as NetworkImageView
                owner.removeView(target)
            }
            else -> {
                // Only type 0 is posted here (a receiver's gift copy, once its flight ends).
                throw IllegalArgumentException("unknown gift effect action: $type")
            }
        }
    }
}
