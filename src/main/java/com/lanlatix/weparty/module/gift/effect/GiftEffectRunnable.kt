/*
 * Runs a deferred view action picked by `type`: for 0 it casts `target` to CommonGiftEffectView
 * and `extra` to NetworkImageView and removes `extra`; any other type throws.
 */
package com.lanlatix.weparty.module.gift.effect

import com.lanlatix.frame.image.view.NetworkImageView

class GiftEffectRunnable(val type : Int, val target : Any, val extra : Any ) :
    Runnable {
    override fun run() {
        when(type){
            0 -> {
                // A wrong argument type fails here with a ClassCastException when the posted task
                // runs.
                run {
                    (target as CommonGiftEffectView).removeView(extra as NetworkImageView)
                }
            }
            else -> {
                // Only type 0 is posted here (the firework's first flying gift).
                throw IllegalArgumentException("unknown gift effect action: $type")
            }
        }
    }
}
